/*
 * Callback for a long press on the item at the given list position.
 */
package com.com.wechat.special.lib;

import android.view.View;

public interface ItemLongClickListener {
    void onItemLongClick(View view, int position);
}
