/*
 * Binds a list of AppInfo entries to grid cells that show an icon, a title, a label and a download
 * button, and reuses cells through a ViewHolder kept in each view's tag. An icon comes from the
 * entry's loaded bitmap or, failing that, from its icon address loaded by Picasso. Taps, long
 * presses and download taps are passed on with the cell's position to listeners held in static
 * fields, so every instance of the adapter shares them.
 */
package com.wechat.special.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.com.wechat.special.lib.ItemClickListener;
import com.com.wechat.special.lib.ItemLongClickListener;
import com.com.wechat.special.lib.newbeautypanel.widget.RoundImageView;
import com.squareup.picasso.Picasso;
import com.video.beauty.R;

import java.util.List;

import unnamed.HostApplication;

public class AppGridAdapter extends BaseAdapter {
    private List<AppInfo> items;
    private Context context;
    /**
     * Static, so a listener set through any AppGridAdapter replaces it for all instances and
     * outlives the adapter that set it.
     */
    private static ItemClickListener itemClickListener;
    /**
     * Download-button taps arrive through the long-click interface's onItemLongClick.
     */
    private static ItemLongClickListener downClickListener;
    private static ItemLongClickListener longClickListener;
    public AppGridAdapter(Context context, List<AppInfo> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        final AppInfo appInfo = this.items.get(position);
        // A null view means no recycled cell exists; the inflated cell stores its holder in the
        // tag so later binds skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.home_item,null);
            viewHolder = new ViewHolder();
            viewHolder.image = (RoundImageView) view.findViewById(R.id.home_image);
            viewHolder.downButton= (ImageView) view.findViewById(R.id.home_down);
            viewHolder.titleView = (TextView) view.findViewById(R.id.home_title);
            viewHolder.labelView = (ImageView) view.findViewById(R.id.label);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // For a null entry the cell keeps whatever a recycled view showed before.
        if (appInfo != null) {
            // A loaded bitmap wins. Otherwise a non-empty icon address is loaded through
            // Picasso, and with neither nothing is loaded here.
            if (appInfo.getIcon() != null) {
                // A load still pending for this recycled cell's earlier item must not land on it.
                Picasso.with(HostApplication.getInstance().getHostContext()).cancelRequest(viewHolder.image);
                viewHolder.image.setImageBitmap(appInfo.getIcon());
            } else {
                String iconUrl = appInfo.getIconUrl();
                if (iconUrl != null && !iconUrl.isEmpty()) {
                    Picasso.with(HostApplication.getInstance().getHostContext()).load(appInfo.getIconUrl()).into(viewHolder.image);
                }
            }
            viewHolder.titleView.setText(appInfo.getDescription());
            appInfo.getVersionCode();
            viewHolder.image.setColorId(0);
            // Every bound cell shows the label and hides the download button, whatever the entry's
            // version code.
            viewHolder.labelView.setVisibility(View.VISIBLE);
            viewHolder.downButton.setVisibility(View.INVISIBLE);
            // Listeners are set again on every bind so a recycled cell reports its new position
            // rather than the one it was first created for.
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(itemClickListener!=null)
                        itemClickListener.onItemClick(v,position);
                }
            });
            viewHolder.image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(longClickListener!=null)
                        longClickListener.onItemLongClick(v,position);
                    // Returning true consumes the long press, so the click listener does not also
                    // fire when the finger lifts.
                    return true;
                }
            });
            //下载按钮
            viewHolder.downButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(downClickListener!=null)
                        downClickListener.onItemLongClick(v,position);
                }
            });
        }
        return view;
    }

    //image短按
    public void setItemClickListener(ItemClickListener listener){
        // Takes effect for every adapter instance and for cells already bound, because their
        // listeners read the static field at tap time.
        itemClickListener =listener;
    }
    //下载按钮
    public void setDownClickListener(ItemLongClickListener listener){
        downClickListener =listener;
    }
    //image长按
    public void setItemLongClickListener(ItemLongClickListener listener){
        longClickListener =listener;
    }


    /**
     * Caches a cell's child views; one instance lives in each inflated view's tag.
     */
    final class ViewHolder {
        RoundImageView image;
        ImageView labelView;
        TextView titleView;
        ImageView downButton;
    }
}
