package com.wechat.special.app;

import android.content.Context;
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

/**
 * Builds AppInfo lists from host packages, plugins and the cached server app list. Each builder
 * catches all exceptions and returns the entries collected up to that point.
 */
public class AppListProvider {
    public static final String PREF_FILE = "appfile";
    public static final String KEY_CURRENT_APP = "currentapp";

    /**
     * Bit 1 is ApplicationInfo.FLAG_SYSTEM, so a matching system package still returns null.
     */
    public static PackageInfo findNonSystemPackage(List<PackageInfo> allApps, String str) {
        for (PackageInfo next : allApps) {
            if ((next.applicationInfo.flags & 1) == 0 && next.packageName.equals(str)) {
                return next;
            }
        }
        return null;
    }

    public static String getCurrentApp(Context context) {
        return AdEventReporter.getString(context, PREF_FILE, KEY_CURRENT_APP, NewDoubleOpenActivity.unsetPackage);
    }

    /**
     * Order is plugins first, then host packages listed in AppListStore, then rdlist entries
     * marked ishome. findItemByPackage keeps each package name once, with the earlier source
     * winning. Version code is 1 for the first two groups; rdlist entries get 0 when installed as
     * non-system on the host, else 2.
     */
    public static List<AppInfo> getLocalApps() {
        ArrayList arrayList = new ArrayList();
        try {
            List<PackageInfo> installedPackages = HostApplication.getInstance().getHostContext().getPackageManager().getInstalledPackages(0);
            List<PluginInfo> installedPlugins = AppUninstaller.getInstance().getPlugins(0);
            Iterator<PluginInfo> it = installedPlugins.iterator();
            while (it.hasNext()) {
                PluginInfo next = it.next();
                PackageInfo packageInfo = ActivityResolver.getInstance().getPackageInfo(next.packageName, 0, 0);
                AppInfo appInfo = new AppInfo();
                appInfo.setName(next.packageName);
                appInfo.setUrl("");
                appInfo.setIcon(AppIconLoader.loadAppIcon(HostApplication.getInstance().getHostContext().getPackageManager(), next.packageName));
                appInfo.setDescription(packageInfo.applicationInfo.loadLabel(HostApplication.getInstance().getPackageManager()).toString());
                appInfo.setVersionCode(1);
                arrayList.add(appInfo);
            }
            for (PackageInfo next2 : installedPackages) {
                final String packageName = next2.packageName;
                if (AppListStore.containsItem(HostApplication.getInstance().getHostContext(), packageName) && findItemByPackage(arrayList, packageName) == null) {
                    AppInfo appInfo2 = new AppInfo();
                    appInfo2.setName(packageName);
                    appInfo2.setUrl("");
                    appInfo2.setIcon(AppIconLoader.loadAppIcon(HostApplication.getInstance().getHostContext().getPackageManager(), packageName));
                    appInfo2.setDescription(next2.applicationInfo.loadLabel(HostApplication.getInstance().getPackageManager()).toString());
                    appInfo2.setVersionCode(1);
                    arrayList.add(appInfo2);
                }
            }
            GetAppListResponse loadAppList = UserSession.loadAppList(HostApplication.getInstance().getHostContext());
            if (!(loadAppList == null || loadAppList.getRdlist() == null)) {
                for (GetAppListResponse.RdlistBean rdlistBean : loadAppList.getRdlist()) {
                    if (rdlistBean.isIshome() && findItemByPackage(arrayList, rdlistBean.getPackagename()) == null) {
                        PackageInfo findNonSystemPackage = findNonSystemPackage(installedPackages, rdlistBean.getPackagename());
                        boolean z = findNonSystemPackage != null;
                        AppInfo appInfo3 = new AppInfo();
                        appInfo3.setName(rdlistBean.getPackagename());
                        appInfo3.setUrl(rdlistBean.getUrl());
                        if (findNonSystemPackage != null) {
                            appInfo3.setIcon(AppIconLoader.loadAppIcon(HostApplication.getInstance().getHostContext().getPackageManager(), findNonSystemPackage.packageName));
                        } else {
                            // When no installed icon exists, category holds the remote icon
                            // string. AppGridAdapter loads it with Picasso when getIcon is null.
                            appInfo3.setCategory(rdlistBean.getIcon());
                        }
                        appInfo3.setDescription(rdlistBean.getAppname());
                        if (z) {
                            appInfo3.setVersionCode(0);
                        } else {
                            appInfo3.setVersionCode(2);
                        }
                        arrayList.add(appInfo3);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    public static void setCurrentApp(Context context, String str) {
        AdEventReporter.putString(context, PREF_FILE, KEY_CURRENT_APP, str);
    }

    /**
     * Returns false when MainActivity.installedApps is null.
     */
    private static boolean isInMainList(String str) {
        if (MainActivity.installedApps != null) {
            Iterator<AppInfo> it = MainActivity.installedApps.iterator();
            while (it.hasNext()) {
                if (it.next().getName().equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Lists rdlist entries marked istj that are not in the main list and not already a plugin.
     * Version code is 0 when the package is installed as non-system on the host, else 2.
     */
    public static List<AppInfo> getRemoteApps() {
        ArrayList arrayList = new ArrayList();
        try {
            List<PackageInfo> installedPackages = HostApplication.getInstance().getHostContext().getPackageManager().getInstalledPackages(0);
            List<PluginInfo> installedPlugins = AppUninstaller.getInstance().getPlugins(0);
            AppInfo appInfo;
            GetAppListResponse loadAppList = UserSession.loadAppList(HostApplication.getInstance().getHostContext());
            if (!(loadAppList == null || loadAppList.getRdlist() == null)) {
                for (GetAppListResponse.RdlistBean rdlistBean : loadAppList.getRdlist()) {
                    if (rdlistBean.isIstj() && !isInMainList(rdlistBean.getPackagename())) {
                        boolean z = true;
                        Iterator<PluginInfo> it = installedPlugins.iterator();
                        boolean z2 = false;
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (it.next().packageName.equals(rdlistBean.getPackagename())) {
                                z2 = true;
                                break;
                            }
                        }
                        if (!z2) {
                            Iterator<PackageInfo> it2 = installedPackages.iterator();
                            PackageInfo packageInfo = null;
                            while (true) {
                                if (!it2.hasNext()) {
                                    // z becomes false only when the loop finds no matching
                                    // non-system host package.
                                    z = false;
                                    break;
                                }
                                PackageInfo next = it2.next();
                                if ((next.applicationInfo.flags & 1) == 0 && next.packageName.equals(rdlistBean.getPackagename())) {
                                    packageInfo = next;
                                    break;
                                }
                            }
                            appInfo = new AppInfo();
                            appInfo.setName(rdlistBean.getPackagename());
                            appInfo.setUrl(rdlistBean.getUrl());
                            if (packageInfo != null) {
                                appInfo.setIcon(AppIconLoader.loadAppIcon(HostApplication.getInstance().getHostContext().getPackageManager(), packageInfo.packageName));
                            } else {
                                appInfo.setCategory(rdlistBean.getIcon());
                            }
                            appInfo.setDescription(rdlistBean.getAppname());
                            if (z) {
                                appInfo.setVersionCode(0);
                            } else {
                                appInfo.setVersionCode(2);
                            }
                            arrayList.add(appInfo);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }


    /**
     * Linear scan that returns the first plugin with this package name, or null.
     */
    public static PluginInfo findLocalAppByPackage(List<PluginInfo> list, String str) {
        for (PluginInfo next : list) {
            if (next.packageName.equals(str)) {
                return next;
            }
        }
        return null;
    }

    /**
     * Linear scan by package name, used to skip duplicates. Returns the first match or null.
     */
    public static AppInfo findItemByPackage(List<AppInfo> list, String str) {
        for (AppInfo next : list) {
            if (next.getName().equals(str)) {
                return next;
            }
        }
        return null;
    }

    /**
     * Lists non-system host packages other than this app itself. It skips packages already in the
     * main list, already a plugin, or named in otlist. All entries get version code 0.
     */
    public static List<AppInfo> getOtherApps() {
        ArrayList arrayList = new ArrayList();
        try {
            List<PackageInfo> installedPackages = HostApplication.getInstance().getHostContext().getPackageManager().getInstalledPackages(0);
            List<PluginInfo> installedPlugins = AppUninstaller.getInstance().getPlugins(0);
            GetAppListResponse loadAppList = UserSession.loadAppList(HostApplication.getInstance().getHostContext());
            for (final PackageInfo next : installedPackages) {
                if ((next.applicationInfo.flags & 1) == 0 && !next.packageName.equals(HostApplication.getInstance().getHostContext().getPackageName()) && !isInMainList(next.packageName)) {
                    boolean z = false;
                    Iterator<PluginInfo> it = installedPlugins.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (it.next().packageName.equals(next.packageName)) {
                            z = true;
                            break;
                        }
                    }
                    if (!z) {
                        if (loadAppList != null) {
                            List<GetAppListResponse.OtlistBean> otlist = loadAppList.getOtlist();
                            //otlist中已有的应用不显示
                            boolean z2 = false;
                            if (otlist != null) {
                                Iterator<GetAppListResponse.OtlistBean> it2 = otlist.iterator();
                                while (it2.hasNext()) {
                                    if (next.packageName.equals(it2.next().getPackagename())) {
                                        z2 = true;
                                        break;
                                    }
                                }
                            }
                            if (z2) {
                                // Moves on to the next installed package, skipping the AppInfo
                                // creation below.
                                continue;
                            }
                        }
                        AppInfo appInfo = new AppInfo();
                        appInfo.setName(next.packageName);
                        appInfo.setUrl("");
                        appInfo.setIcon(AppIconLoader.loadAppIcon(HostApplication.getInstance().getHostContext().getPackageManager(), next.packageName));
                        appInfo.setDescription(next.applicationInfo.loadLabel(HostApplication.getInstance().getPackageManager()).toString());
                        appInfo.setVersionCode(0);
                        arrayList.add(appInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }
}
