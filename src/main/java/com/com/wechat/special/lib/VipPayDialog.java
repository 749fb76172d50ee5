/*
 * Shows no dialog of its own: showDialog starts the purchase activity. The one-argument
 * constructor passes the same context twice; only the second argument is kept, and that one starts
 * the activity.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.content.Intent;

import com.com.wechat.special.lib.newbeautypanel.activity.NewVipActivity;

/** The VIP purchase prompt of the panel and the old home: it opens the VIP purchase screen. */
public class VipPayDialog {
    private final Context context;

    public VipPayDialog(Context context) {
        this(context, context);
    }

    public VipPayDialog(Context context, Context activityContext) {
        this.context = activityContext;
    }

    /** Like the other overlays, takes an animation type; the screen opens with the default one. */
    public void showDialog(int animationType) {
        Intent intent = new Intent(context, NewVipActivity.class);
        // Added so the start also works when the kept context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
