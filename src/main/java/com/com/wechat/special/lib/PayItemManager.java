/*
 * A lazily created shared instance owns one mutable list. selectItem checks the entry at position
 * and clears all the others, so -1 clears them all.
 */
package com.com.wechat.special.lib;

import java.util.List;

/** The effect options of the beauty panel's voice tab (FilterItemProvider's list) and the checked one. */
public class PayItemManager {
    private static PayItemManager instance;
    private final List<MenuItem2> items = FilterItemProvider.getFilterOptions();

    public static synchronized PayItemManager getInstance() {
        if (instance == null) {
            instance = new PayItemManager();
        }
        return instance;
    }

    public List<MenuItem2> getItems() {
        return items;
    }

    public void selectItem(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).checked = i == position;
        }
    }
}
