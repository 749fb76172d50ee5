/*
 * Builds AppInfo lists from three sources: plugins reported by AppUninstaller, packages installed
 * on the host, and a remote app list loaded through UserSession. getLocalApps merges all three,
 * while getRemoteApps and getOtherApps each skip names already held in MainActivity.installedApps,
 * so that static list filters nothing until it is filled. Each builder catches any exception and
 * returns the entries gathered before it. The version code tags how an entry was found: 1 for
 * plugins and stored packages, 0 for apps found installed, 2 for remote entries not installed.
 */
package com.wechat.special.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.welnovo.solrolor.MainActivity;
import com.solrolor.lib.UserSession;
import com.solrolor.lib.NewDoubleOpenActivity;
import com.solrolor.lib.bean.GetAppListResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ActivityResolver;
import unnamed.AdEventReporter;
import unnamed.AppUninstaller;
import unnamed.HostApplication;
import unnamed.PluginInfo;

public class AppListProvider {
    /**
     * Preference file and key for the current app's package name; getCurrentApp and setCurrentApp
     * must use the same pair to see each other's value.
     */
    public static final String PREF_FILE = "appfile";
    public static final String KEY_CURRENT_APP = "currentapp";

    /**
     * A matching system package (ApplicationInfo.FLAG_SYSTEM) still returns null.
     */
    public static PackageInfo findNonSystemPackage(List<PackageInfo> allApps, String packageName) {
        for (PackageInfo packageInfo : allApps) {
            // Linear scan in list order; the first non-system package with the exact name wins,
            // and an empty list gives null.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && packageInfo.packageName.equals(packageName)) {
                return packageInfo;
            }
        }
        return null;
    }

    public static String getCurrentApp(Context context) {
        return AdEventReporter.getString(context, PREF_FILE, KEY_CURRENT_APP, NewDoubleOpenActivity.unsetPackage);
    }

    public static List<AppInfo> getLocalApps() {
        // Entries are added in source order (plugins, then stored host packages, then remote
        // entries) and a name already present is skipped, so for a package found in several
        // sources the earlier source wins.
        ArrayList apps = new ArrayList();
        try {
            List<PackageInfo> installedPackages = HostApplication.getInstance().getHostContext().getPackageManager().getInstalledPackages(0);
            List<PluginInfo> installedPlugins = AppUninstaller.getInstance().getPlugins(0);
            Iterator<PluginInfo> it = installedPlugins.iterator();
            while (it.hasNext()) {
                PluginInfo plugin = it.next();
                // The label comes from ActivityResolver's package info while the icon comes from
                // the host package manager; any exception here, such as from a null packageInfo,
                // ends the build with only the entries added so far.
                PackageInfo packageInfo = ActivityResolver.getInstance().getPackageInfo(plugin.packageName, 0, 0);
                AppInfo appInfo = new AppInfo();
                appInfo.setName(plugin.packageName);
                appInfo.setUrl("");
                appInfo.setIcon(AppIconLoader.loadAppIcon(HostApplication.getInstance().getHostContext().getPackageManager(), plugin.packageName));
                appInfo.setDescription(packageInfo.applicationInfo.loadLabel(HostApplication.getInstance().getPackageManager()).toString());
                appInfo.setVersionCode(1);
                apps.add(appInfo);
            }
            for (PackageInfo hostPackage : installedPackages) {
                final String packageName = hostPackage.packageName;
                // Only host packages that AppListStore holds for the host context are listed, and
                // because the plugin pass runs first, a package that is both keeps its plugin
                // entry.
                if (AppListStore.containsItem(HostApplication.getInstance().getHostContext(), packageName) && findItemByPackage(apps, packageName) == null) {
                    AppInfo appInfo = new AppInfo();
                    appInfo.setName(packageName);
                    appInfo.setUrl("");
                    appInfo.setIcon(AppIconLoader.loadAppIcon(HostApplication.getInstance().getHostContext().getPackageManager(), packageName));
                    appInfo.setDescription(hostPackage.applicationInfo.loadLabel(HostApplication.getInstance().getPackageManager()).toString());
                    appInfo.setVersionCode(1);
                    apps.add(appInfo);
                }
            }
            // The remote pass uses whatever UserSession has stored; a null list or a null rdlist
            // skips it.
            GetAppListResponse appList = UserSession.loadAppList(HostApplication.getInstance().getHostContext());
            if (!(appList == null || appList.getRdlist() == null)) {
                for (GetAppListResponse.RdlistBean rdlistBean : appList.getRdlist()) {
                    // Only remote entries flagged ishome are taken, and "installed" means a
                    // non-system host package with the same name. Example: a flagged entry whose
                    // package is absent gets its URL, its remote icon string as iconUrl, and
                    // version code 2.
                    if (rdlistBean.isIshome() && findItemByPackage(apps, rdlistBean.getPackagename()) == null) {
                        PackageInfo installedPackage = findNonSystemPackage(installedPackages, rdlistBean.getPackagename());
                        boolean installed = installedPackage != null;
                        AppInfo appInfo = new AppInfo();
                        appInfo.setName(rdlistBean.getPackagename());
                        appInfo.setUrl(rdlistBean.getUrl());
                        if (installedPackage != null) {
                            appInfo.setIcon(AppIconLoader.loadAppIcon(HostApplication.getInstance().getHostContext().getPackageManager(), installedPackage.packageName));
                        } else {
                            // When no installed icon exists, iconUrl holds the remote icon
                            // string. AppGridAdapter loads it with Picasso when getIcon is null.
                            appInfo.setIconUrl(rdlistBean.getIcon());
                        }
                        appInfo.setDescription(rdlistBean.getAppname());
                        // installed and installedPackage != null are the same test, so an entry
                        // with an icon bitmap always carries version code 0.
                        if (installed) {
                            appInfo.setVersionCode(0);
                        } else {
                            appInfo.setVersionCode(2);
                        }
                        apps.add(appInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apps;
    }

    public static void setCurrentApp(Context context, String packageName) {
        AdEventReporter.putString(context, PREF_FILE, KEY_CURRENT_APP, packageName);
    }

    /**
     * Reads the static MainActivity.installedApps at call time with exact name equality; while
     * that list is null no name counts as present.
     */
    private static boolean isInMainList(String packageName) {
        if (MainActivity.installedApps != null) {
            Iterator<AppInfo> it = MainActivity.installedApps.iterator();
            while (it.hasNext()) {
                if (it.next().getName().equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }


    public static List<AppInfo> getRemoteApps() {
        // Unlike getLocalApps, entries are not checked against each other, so two remote entries
        // with one package name both appear.
        ArrayList apps = new ArrayList();
        try {
            List<PackageInfo> installedPackages = HostApplication.getInstance().getHostContext().getPackageManager().getInstalledPackages(0);
            List<PluginInfo> installedPlugins = AppUninstaller.getInstance().getPlugins(0);
            AppInfo appInfo;
            GetAppListResponse appList = UserSession.loadAppList(HostApplication.getInstance().getHostContext());
            if (!(appList == null || appList.getRdlist() == null)) {
                for (GetAppListResponse.RdlistBean rdlistBean : appList.getRdlist()) {
                    // Candidates are remote entries flagged istj and not already in
                    // MainActivity.installedApps; a plugin with the same package name then drops
                    // the entry entirely.
                    if (rdlistBean.isIstj() && !isInMainList(rdlistBean.getPackagename())) {
                        boolean installed = true;
                        Iterator<PluginInfo> it = installedPlugins.iterator();
                        boolean isPlugin = false;
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (it.next().packageName.equals(rdlistBean.getPackagename())) {
                                isPlugin = true;
                                break;
                            }
                        }
                        if (!isPlugin) {
                            Iterator<PackageInfo> packageIterator = installedPackages.iterator();
                            PackageInfo packageInfo = null;
                            while (true) {
                                if (!packageIterator.hasNext()) {
                                    // installed becomes false only when the loop finds no matching
                                    // non-system host package.
                                    installed = false;
                                    break;
                                }
                                PackageInfo hostPackage = packageIterator.next();
                                if ((hostPackage.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && hostPackage.packageName.equals(rdlistBean.getPackagename())) {
                                    packageInfo = hostPackage;
                                    break;
                                }
                            }
                            appInfo = new AppInfo();
                            appInfo.setName(rdlistBean.getPackagename());
                            appInfo.setUrl(rdlistBean.getUrl());
                            // packageInfo is non-null exactly when installed stays true, so the
                            // icon and the version code agree: a bitmap with 0, or an iconUrl with
                            // 2. Example: a package found as a non-system host app gets its
                            // installed icon and version 0.
                            if (packageInfo != null) {
                                appInfo.setIcon(AppIconLoader.loadAppIcon(HostApplication.getInstance().getHostContext().getPackageManager(), packageInfo.packageName));
                            } else {
                                appInfo.setIconUrl(rdlistBean.getIcon());
                            }
                            appInfo.setDescription(rdlistBean.getAppname());
                            if (installed) {
                                appInfo.setVersionCode(0);
                            } else {
                                appInfo.setVersionCode(2);
                            }
                            apps.add(appInfo);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apps;
    }


    /**
     * Linear search returning the first plugin whose package name equals the argument, or null.
     */
    public static PluginInfo findLocalAppByPackage(List<PluginInfo> list, String packageName) {
        for (PluginInfo plugin : list) {
            if (plugin.packageName.equals(packageName)) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * Returns the first AppInfo whose name equals packageName, or null; getLocalApps relies on it
     * to keep names unique.
     */
    public static AppInfo findItemByPackage(List<AppInfo> list, String packageName) {
        for (AppInfo item : list) {
            if (item.getName().equals(packageName)) {
                return item;
            }
        }
        return null;
    }

    public static List<AppInfo> getOtherApps() {
        ArrayList apps = new ArrayList();
        try {
            List<PackageInfo> installedPackages = HostApplication.getInstance().getHostContext().getPackageManager().getInstalledPackages(0);
            List<PluginInfo> installedPlugins = AppUninstaller.getInstance().getPlugins(0);
            GetAppListResponse appList = UserSession.loadAppList(HostApplication.getInstance().getHostContext());
            for (final PackageInfo hostPackage : installedPackages) {
                // A kept host package must be non-system, must not be the host itself, must not be
                // in MainActivity.installedApps and must not be a plugin.
                if ((hostPackage.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !hostPackage.packageName.equals(HostApplication.getInstance().getHostContext().getPackageName()) && !isInMainList(hostPackage.packageName)) {
                    boolean isPlugin = false;
                    Iterator<PluginInfo> it = installedPlugins.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (it.next().packageName.equals(hostPackage.packageName)) {
                            isPlugin = true;
                            break;
                        }
                    }
                    if (!isPlugin) {
                        // With no remote list loaded, the otlist filter is skipped and every
                        // remaining package is listed; a loaded list with a null otlist filters
                        // nothing either.
                        if (appList != null) {
                            List<GetAppListResponse.OtlistBean> otlist = appList.getOtlist();
                            //otlist中已有的应用不显示
                            boolean inOtlist = false;
                            if (otlist != null) {
                                Iterator<GetAppListResponse.OtlistBean> otlistIterator = otlist.iterator();
                                while (otlistIterator.hasNext()) {
                                    if (hostPackage.packageName.equals(otlistIterator.next().getPackagename())) {
                                        inOtlist = true;
                                        break;
                                    }
                                }
                            }
                            if (inOtlist) {
                                // Moves on to the next host package and skips the add below.
                                continue;
                            }
                        }
                        AppInfo appInfo = new AppInfo();
                        appInfo.setName(hostPackage.packageName);
                        appInfo.setUrl("");
                        appInfo.setIcon(AppIconLoader.loadAppIcon(HostApplication.getInstance().getHostContext().getPackageManager(), hostPackage.packageName));
                        appInfo.setDescription(hostPackage.applicationInfo.loadLabel(HostApplication.getInstance().getPackageManager()).toString());
                        // Every entry here is installed, so its version code is 0 and it gets no
                        // URL or iconUrl.
                        appInfo.setVersionCode(0);
                        apps.add(appInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apps;
    }
}
