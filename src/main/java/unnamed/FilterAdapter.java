/*
 * Feeds a RecyclerView with filter entries. Each row shows an icon, a name label on a background,
 * and a frame that marks the current selection. setItems stores the list and takes the selected
 * type from any item flagged as default. onBindViewHolder then picks each row's icon and label
 * background from the item's type code through two switch tables, and chooses the frame by
 * comparing that type with selectedType. A tap on an unselected row updates selectedType, informs
 * the dispatcher and the optional OnFilterListener, and redraws every row; because selection is
 * kept by type code, items sharing a type are highlighted together.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.com.wechat.special.lib.ShapeDrawables;
import com.com.wechat.special.lib.newbeautypanel.widget.RoundImageView;
import com.welnovo.lib.FileUtils;
import com.solrolor.lib.bean.GetWxOtherfileResponse;

import java.util.List;

public class FilterAdapter extends RecyclerAdapterBase {

    /**
     * Backing list as handed to setItems, kept by reference; it stays null until then, which
     * getItemCount reports as zero rows.
     */
    List<BeautySubItem> items;
    private final Context context;

    private OnFilterListener listener;
    /**
     * Type code of the selected item, not a list position; it is -1 after resetSelection, and
     * keeps the int default of 0 if setItems finds no default item and setSelectedType has not
     * been called.
     */
    private int selectedType;

    public FilterAdapter(Context context) {
        this.context = context;
    }



    /**
     * Maps a type code to an icon path, taking it from one of two helper calls that alternate case
     * by case, with any code outside 6001 to 6055 falling to the default branch; the chosen path
     * is then loaded through FileUtils.loadDrawable with the adapter's context.
     */
    private Drawable getIconDrawable(int type) {
        String path = "";
        switch (type) {

            case 6001:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6002:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6003:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6004:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6005:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6006:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6007:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6008:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6009:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6010:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6011:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6012:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6013:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6014:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6015:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6016:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6017:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6018:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6019:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6020:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6021:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6022:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6023:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6024:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6025:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6026:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6027:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6028:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6029:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6030:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6031:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6032:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6033:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6034:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6035:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6036:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6037:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6038:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6039:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6040:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6041:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6042:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6043:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6044:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6045:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6046:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6047:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6048:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6049:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6050:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6051:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6052:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6053:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6054:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6055:
                path = GetWxOtherfileResponse.F("");
                break;
            default:
                path = CipherUtils.decrypt((Object) "");
                break;

        }
        return FileUtils.loadDrawable(context, path);
    }

    /**
     * Same kind of lookup for the name label background, but here type codes are grouped so
     * several share one branch, for example 6010 through 6016 land in the same case as 6006; the
     * path is passed to ShapeDrawables.cornerRadiiFill instead of FileUtils, and unknown codes use
     * the default branch.
     */
    private Drawable getBackgroundDrawable(int type) {
        String path = "";
        switch (type) {

            case 6001:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6002:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6003:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6004:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6005:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6006:
            case 6010:
            case 6011:
            case 6012:
            case 6013:
            case 6014:
            case 6015:
            case 6016:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6007:
            case 6017:
            case 6018:
            case 6019:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6008:
            case 6020:
            case 6021:
            case 6022:
            case 6023:
            case 6024:
            case 6025:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6026:
            case 6027:
            case 6028:
            case 6029:
            case 6030:
            case 6031:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6032:
            case 6033:
            case 6034:
            case 6035:
            case 6036:
            case 6037:
            case 6038:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6039:
            case 6046:
            case 6047:
            case 6048:
            case 6049:
            case 6050:
            case 6051:
            case 6052:
                path = GetWxOtherfileResponse.F("");
                break;
            case 6040:
            case 6041:
            case 6042:
            case 6043:
            case 6044:
            case 6045:
                path = CipherUtils.decrypt((Object) "");
                break;
            case 6053:
            case 6054:
            case 6055:
                path = CipherUtils.decrypt((Object) "");
                break;
            default:
                path = GetWxOtherfileResponse.F("");
                break;

        }
        return ShapeDrawables.cornerRadiiFill(context, path);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is passed along, but the holder built does not depend on it, so every row has
        // the same layout.
        return createFilterViewHolder(parent, viewType);
    }

    /**
     * No bounds or null check is made, so position must lie within the list last given to
     * setItems.
     */
    public BeautySubItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a FilterViewHolder.
        FilterViewHolder viewHolder = (FilterViewHolder) holder;
        BeautySubItem item = items.get(position);

        // Icon and label background are rebuilt from the type code on every bind, so a recycled
        // holder never keeps the drawables of the row it showed before.
        viewHolder.pictureView.setImageDrawable(getIconDrawable(item.type));
        viewHolder.nameView.setBackground(getBackgroundDrawable(item.type));
        viewHolder.nameView.setText(item.name);

        GradientDrawable layoutBg;

        // The selected row gets the squareFillSmall frame and all others squareFill; this
        // comparison is what moves the highlight when rows are redrawn after a selection change.
        if (item.type == selectedType) {
            layoutBg = ShapeDrawables.squareFillSmall(context);
        } else {
            layoutBg = ShapeDrawables.squareFill(context);
        }

        viewHolder.rootView.setBackground(layoutBg);
        // A fresh click listener replaces the previous one on each bind and captures this row's
        // item, so a recycled holder reports the item it currently shows.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing: no callback fires and no
                // redraw happens.
                if (selectedType == item.type) {
                    return;
                } else {
                    selectedType = item.type;
                }

                // The dispatcher is told before the optional listener, and both run after
                // selectedType already holds the new value.
                dispatcher.onSelected(item);

                if (listener != null) {
                    listener.onFilterSelected(item);
                }

                // A full refresh rather than a per-item one, because both the previously selected
                // row and the newly selected one must change frame.
                notifyDataSetChanged();
            }
        });

    }

    /**
     * The list must not be null here. When several items are flagged default the last one wins,
     * since the loop runs to the end without breaking; when none is, selectedType keeps its
     * earlier value.
     */
    public void setItems(List<BeautySubItem> items) {
        this.items = items;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            BeautySubItem item = items.get(i);
            if (item.isDefault) {
                selectedType = item.type;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only one listener is held: a new call replaces the old one, and passing null turns
     * notifications off.
     */
    public void setOnFilterListener(OnFilterListener listener) {
        this.listener = listener;
    }

    public @NonNull
    FilterViewHolder createFilterViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(ResIds.Layout.item_filter, parent, false);
        return new FilterViewHolder(view);
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {

        private final RoundImageView pictureView;
        private final ImageView logoView;
        private final TextView nameView;
        private final View rootView;

        /**
         * Child views are looked up once when the holder is created, so binding does not search
         * the view tree again.
         */
        public FilterViewHolder(View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(ResIds.Id.iv_pic);
            logoView = itemView.findViewById(ResIds.Id.iv_logo);
            nameView = itemView.findViewById(ResIds.Id.tv_name);
            rootView = itemView.findViewById(ResIds.Id.ll_root);
        }
    }

    @Override
    public BeautySubItem getSelectedItem() {
        // Returns the first item whose type equals selectedType, or null when none matches, as
        // happens after resetSelection sets it to -1.
        for (BeautySubItem item : items) {
            if (item.type == selectedType) return item;
        }
        return null;
    }

    /**
     * Clears the highlight by setting selectedType to -1 and sends the dispatcher a synthetic item
     * with type 6000 and style 5, not any list entry; the OnFilterListener is not called here.
     */
    public void resetSelection() {
        selectedType = -1;
        BeautySubItem item = new BeautySubItem();
        item.type = 6000;
        item.style = 5;
        dispatcher.onSelected(item);
        notifyDataSetChanged();
    }

    /**
     * Changes only the field: nothing is redrawn and no callback fires until the next bind or
     * notify.
     */
    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }

    /**
     * Called after the dispatcher with the newly tapped item; resetSelection and setSelectedType
     * never call it.
     */
    public interface OnFilterListener {
        void onFilterSelected(BeautySubItem beautySubItem);
    }
}
