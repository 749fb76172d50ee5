/*
 * Maps each ListItem to a view from one layout, recycling convert views, and uses the position as
 * the id. Every field a row shows is set on each call, so a recycled view never keeps another
 * item's look.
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

/** The special-effect packs of the beauty panel: icon, download state or progress, selection border. */
public class ItemAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<ListItem> items;

    public ItemAdapter(Context context, List<ListItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(ResIds.Layout.change_voice_item, null);
        }
        ListItem item = items.get(position);
        ImageView icon = (ImageView) view.findViewById(ResIds.Id.id_index_gallery_item_image);
        icon.setImageDrawable(item.icon);
        // A downloading pack is dimmed to 40% and shows its progress; for example, progress 35
        // shows 35%.
        icon.setAlpha(item.grayed ? 0.4f : 1f);
        TextView state = (TextView) view.findViewById(ResIds.Id.textView);
        // Order matters: downloading takes priority over not downloaded, and a downloaded pack
        // shows no text.
        state.setText(item.grayed ? item.progress + "%" : item.needsDownload ? "下载" : "");
        if (item.selected) {
            view.setBackground(ShapeDrawables.thickStroke());
        } else {
            // Resource 0 clears the border a recycled view may still carry from a selected item.
            view.setBackgroundResource(0);
        }
        return view;
    }
}
