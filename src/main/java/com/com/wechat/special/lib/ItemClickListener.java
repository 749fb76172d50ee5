/*
 * Callback for a tap on the item at the given list position.
 */
package com.com.wechat.special.lib;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
