/*
 * Inflates item_price for each plan and binds name, price and memo straight from the PayinfoBean.
 * Selection lives only in selectedIndex, which getSelectedItem reads back. A tap moves it and
 * rebinds every row, so the old card loses its selected state.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrolor.lib.bean.OrderInfoResponse;

import java.util.List;

/**
 * The plan cards of the VIP screen, one per plan of the order: name, price, memo. The first plan
 * is selected at the start; a tap selects another.
 */
public class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.PriceHolder> {
    private final LayoutInflater inflater;
    private final List<OrderInfoResponse.PayinfoBean> items;
    /**
     * Starts at 0, so the first plan is selected before any tap; it lives only in this adapter
     * instance.
     */
    private int selectedIndex;

    static class PriceHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;
        final TextView memo;

        PriceHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            price = view.findViewById(R.id.tv_price);
            memo = view.findViewById(R.id.tv_pricememo);
        }
    }

    public PriceAdapter(Context context, List<OrderInfoResponse.PayinfoBean> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public OrderInfoResponse.PayinfoBean getSelectedItem() {
        // Covers the empty list: with no plans, index 0 is not below size 0, so null is returned
        // instead of an exception.
        return selectedIndex < items.size() ? items.get(selectedIndex) : null;
    }

    @Override
    public PriceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PriceHolder(inflater.inflate(R.layout.item_price, parent, false));
    }

    @Override
    public void onBindViewHolder(PriceHolder holder, int position) {
        OrderInfoResponse.PayinfoBean item = items.get(position);
        holder.name.setText(item.getName());
        holder.price.setText(item.getPrice());
        holder.memo.setText(item.getMemo());
        // Set on every bind, so a recycled view never keeps another row's selected state.
        holder.itemView.setSelected(position == selectedIndex);
        holder.itemView.setOnClickListener(v -> {
            // The holder's position is read at tap time rather than captured from position at bind
            // time.
            selectedIndex = holder.getBindingAdapterPosition();
            // Every row is rebound, not just the old and new ones, so both cards change in one
            // pass.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
