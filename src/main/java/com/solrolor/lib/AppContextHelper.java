package com.solrolor.lib;

import android.content.Context;

import unnamed.HostApplication;

public class AppContextHelper {
    public static Context getAppContext() {
        Context dupeCtx = HostApplication.getInstance().getHostContext();
        return dupeCtx;
    }
}
