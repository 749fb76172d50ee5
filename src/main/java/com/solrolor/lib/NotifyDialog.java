/*
 * Builds the notification-permission prompt by passing the host context, the activity, a message
 * with the app label filled in and the continue label to PermissionDialog, which does the rest.
 */
package com.solrolor.lib;

import android.app.Activity;
import android.content.Context;

import unnamed.PermissionDialog;
import unnamed.R;

/**
 * Asks, before the double-open screens launch an app, to turn on this app's notifications, through
 * which the app (its label given) notifies. The callback gets 1 to go on without and 2 to open the
 * setting.
 */
public class NotifyDialog extends PermissionDialog {
    public NotifyDialog(Context hostContext, Activity activity, String appLabel) {
        super(hostContext, activity, hostContext.getString(R.string.notify_dialog_text, appLabel), R.string.dialog_continue);
    }
}
