/*
 * Builds each row in code as a plain TextView, with no layout file, and binds it to one DatasBean.
 * done picks the text colour for every row, so one adapter shows all rows in one colour. A tap
 * hands the whole item to the PermissionItemListener. updateData swaps the list and redraws every
 * row.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.com.wechat.special.lib.ScreenUtils;
import com.solrolor.lib.bean.GetAuthorityDataResponse;

import java.util.List;

/** The rows of the permission guide (PermissionActivity): one 60dp row per item, named by its first page. */
public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.Holder> {
    /**
     * Not copied: the caller's list is kept as is, so later changes to it show only after a notify
     * call such as updateData.
     */
    private List<GetAuthorityDataResponse.DatasBean> items;
    private final boolean done;
    private final Context context;
    private final PermissionItemListener listener;

    public PermissionAdapter(List<GetAuthorityDataResponse.DatasBean> items, boolean done, Context context,
                             PermissionItemListener listener) {
        this.items = items;
        this.done = done;
        this.context = context;
        this.listener = listener;
    }

    public void updateData(List<GetAuthorityDataResponse.DatasBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // Height is 60dp converted to pixels by ScreenUtils.dpToPx, and the width fills the
        // parent.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dpToPx(context, 60.0F)));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(ScreenUtils.dpToPx(context, 16.0F), 0, 0, 0);
        // The colour is fixed when the holder is created, not at bind time; this is correct only
        // because done never changes for an adapter.
        view.setTextColor(context.getResources().getColor(done ? R.color.text_un_color : R.color.text_color));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GetAuthorityDataResponse.DatasBean item = items.get(position);
        ((TextView) holder.itemView).setText(item.getDatalist().get(0).getText());
        // The listener is set anew on every bind and captures this position's item, so a recycled
        // row never reports the item it showed before.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        // A null list makes this throw, so the constructor and updateData need a non-null list.
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
