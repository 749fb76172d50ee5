/*
 * One shared instance, created on the first call under a lock, owns the list, and every caller
 * gets that same mutable list. selectItem leaves only the item at position selected, and none when
 * the position is out of range.
 */
package com.com.wechat.special.lib;

import java.util.List;

/** The special-effect packs of the beauty panel (FilterItemProvider's list) and the selected one. */
public class ItemManager {
    private static ItemManager instance;
    private final List<ListItem> items = FilterItemProvider.getFilterItems();

    public static synchronized ItemManager getInstance() {
        if (instance == null) {
            instance = new ItemManager();
        }
        return instance;
    }

    public List<ListItem> getItems() {
        return items;
    }

    public ListItem getItem(int position) {
        return items.get(position);
    }

    public void selectItem(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = i == position;
        }
    }
}
