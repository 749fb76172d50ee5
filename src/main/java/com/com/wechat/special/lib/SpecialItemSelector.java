package com.com.wechat.special.lib;

import android.content.Context;

/** Applies the special-effect pack tapped in the beauty panel: installs it when needed and selects it. */
public class SpecialItemSelector {
    public static void select(Context context, int position, ItemAdapter adapter) {
        VersionInstaller.installVersion(context, position, adapter);
    }
}
