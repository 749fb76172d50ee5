/*
 * Gives library code the host application's context through the HostApplication singleton.
 */
package com.solrolor.lib;

import android.content.Context;

import unnamed.HostApplication;

public class AppContextHelper {
    public static Context getAppContext() {
        return HostApplication.getInstance().getHostContext();
    }
}
