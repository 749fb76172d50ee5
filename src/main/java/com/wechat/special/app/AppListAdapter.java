/*
 * Displays a list of AppInfo entries as RecyclerView rows, each with an icon, the entry's
 * description as title, and a button. onCreateViewHolder inflates app_item and caches its three
 * child views in an AppViewHolder, and onBindViewHolder fills them through bindItem. Button taps
 * go to one ItemClickListener held in a static field, which is shared by every adapter instance,
 * and report the row position. updateData swaps in a new list and redraws all rows.
 */
package com.wechat.special.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.com.wechat.special.lib.ItemClickListener;
import com.squareup.picasso.Picasso;
import com.video.beauty.R;

import java.util.List;

import unnamed.HostApplication;

public class AppListAdapter extends RecyclerView.Adapter {
    private List<AppInfo> apps;
    private LayoutInflater inflater;
    private Context context;

    private boolean showInstall;

    /**
     * Static, so the last listener set through any instance serves the buttons of all instances;
     * while it is null, taps are ignored.
     */
    private static ItemClickListener clickListener;

    public AppListAdapter(Context context, List<AppInfo> apps, boolean showInstall){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.apps = apps;
        this.showInstall = showInstall;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout; this is what lets
        // onBindViewHolder cast each holder to AppViewHolder.
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AppViewHolder) holder, position);
    }

    public void setClickListener(ItemClickListener clickListener) {
        AppListAdapter.clickListener = clickListener;
    }

    /**
     * The icon comes from the bitmap when one is set. Otherwise iconUrl is loaded by Picasso as
     * an image address. When both are missing, the view keeps its previous image.
     */
    public void bindItem(final AppViewHolder vh, final int position){
        AppInfo info = apps.get(position);
        if(info.getIcon() != null){
            // A load still pending for this recycled row's earlier item must not land on it.
            Picasso.with(HostApplication.getInstance().getHostContext()).cancelRequest(vh.icon);
            vh.icon.setImageBitmap(info.getIcon());
        }else{
            if(info.getIconUrl() != null && !info.getIconUrl().isEmpty()) {
                Picasso.with(HostApplication.getInstance().getHostContext()).load(info.getIconUrl()).into(vh.icon);
            }
        }
        vh.title.setText(apps.get(position).getDescription());
        // Colour, background and label are set on every bind, so all rows show the same button
        // whatever their item.
        vh.downloadButton.setTextColor(context.getResources().getColor(R.color.white));
        vh.downloadButton.setBackground(context.getResources().getDrawable(R.drawable.down_btn_bg1));
        vh.downloadButton.setText("添加应用");
        // The listener reports the position captured at bind time, not one looked up again when
        // the button is tapped.
        vh.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.onItemClick(v, position);
                }
            }
        });
    }

    public void updateData(List<AppInfo> apps, boolean showInstall){
        this.apps = apps;
        this.showInstall = showInstall;
        // Full refresh: every visible row is rebound, which also renews the positions captured by
        // the button listeners.
        notifyDataSetChanged();
    }

    public AppViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.app_item, parent, false);
        AppViewHolder vh =  new AppViewHolder(convertView);
        vh.icon = (ImageView)convertView.findViewById(R.id.app_img);
        vh.title = (TextView)convertView.findViewById(R.id.app_title);
        vh.downloadButton = (TextView)convertView.findViewById(R.id.down);

        return vh;
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView title;
        TextView downloadButton;

        public AppViewHolder(View itemView) {
            super(itemView);
        }
    }
}
