/*
 * Holds one lazily created shared list and keeps at most one entry checked. selectEntry clears
 * every other flag, so an out-of-range position such as -1 leaves no entry checked.
 */
package com.com.wechat.special.lib;

import java.util.List;

/** The filters of the beauty panel (FilterItemProvider's list) and the checked one. */
public class EntryManager {
    private static EntryManager instance;
    private final List<MenuItem2> entries = FilterItemProvider.getDefaultFilterOptions();

    public static synchronized EntryManager getInstance() {
        if (instance == null) {
            instance = new EntryManager();
        }
        return instance;
    }

    public List<MenuItem2> getEntries() {
        return entries;
    }

    public void selectEntry(int position) {
        for (int i = 0; i < entries.size(); i++) {
            entries.get(i).checked = i == position;
        }
    }
}
