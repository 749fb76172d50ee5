/*
 * Adapts a list of MenuItem2 entries to item views that show an icon and a title, with a stroked
 * background marking checked entries. getView reuses recycled views through a ViewHolder stored in
 * the view's tag. Taps on the icon report the item's position to the listener given to
 * setListener.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import unnamed.ResIds;

public class VoiceAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference, so later changes to the list show up on the next count query or getView
     * call.
     */
    private List<MenuItem2> items;
    private ItemClickListener listener;

    public VoiceAdapter(Context context, List<MenuItem2> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public static class ViewHolder {
        View root;
        ImageView icon;
        TextView title;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        View itemView;
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            itemView = this.inflater.inflate(ResIds.Layout.change_voice_item, null);
            holder.icon = (ImageView) itemView.findViewById(ResIds.Id.id_index_gallery_item_image);
            holder.title = (TextView) itemView.findViewById(ResIds.Id.textView);
            holder.root = itemView;
            itemView.setTag(holder);
        } else {
            itemView = view;
            holder = (ViewHolder) view.getTag();
        }
        MenuItem2 menuItem = this.items.get(position);
        holder.icon.setImageDrawable(menuItem.icon);
        holder.title.setText(menuItem.title);
        // A new listener is attached on each bind, so a recycled icon reports its current
        // position; the adapter's listener is read at click time, so it may be set after binding.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        if (menuItem.checked) {
            holder.root.setBackground(ShapeDrawables.thickStroke());
            return itemView;
        }
        // Clears any stroke a recycled view kept from a checked item.
        holder.root.setBackgroundResource(0);
        return itemView;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
