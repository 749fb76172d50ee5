/*
 * Builds and shows a new AlertDialog on each show call, with the caller's message. Cancel only
 * closes it. The positive button opens the system's details page for this package, and the app is
 * not told whether the user changed anything there.
 */
package com.com.wechat.special.lib.newbeautypanel.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import unnamed.R;

/** Tells which permissions were refused and offers the app's settings page, where they are granted. */
public class SetPermissionDialog {
    private final Context context;
    private final String message;

    public SetPermissionDialog(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.dialog_open_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package: URI names this app, so the settings screen opens on the
                        // app's own entry rather than on the list of apps.
                        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + context.getPackageName())));
                    }
                })
                .show();
    }
}
