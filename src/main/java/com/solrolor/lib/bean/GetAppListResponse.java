/*
 * Response holding two lists. rdlist entries carry a package name, a display name, a URL, an icon
 * and two flags. otlist entries carry only a package name. Gson leaves a field null when the
 * payload lacks it, so either list can be null and should be checked before iterating.
 */
package com.solrolor.lib.bean;

import java.util.List;

/**
 * 应用列表: 推荐的应用 (rdlist) 与不在"其他应用"里列出的应用 (otlist)
 */
public class GetAppListResponse {
    private List<RdlistBean> rdlist;
    private List<OtlistBean> otlist;

    public List<RdlistBean> getRdlist() {
        return rdlist;
    }

    public List<OtlistBean> getOtlist() {
        return otlist;
    }

    /** Decoder of a hidden string; its key is not in this copy, so it returns its argument. */
    public static String F(String value) {
        return value;
    }

    /**
     * One entry per listed app. It is read-only, with getters for every field.
     */
    public static class RdlistBean {
        private String packagename;
        private String appname;
        private String url;
        private String icon;
        private boolean ishome;
        private boolean istj;

        public String getPackagename() {
            return packagename;
        }

        public String getAppname() {
            return appname;
        }

        public String getUrl() {
            return url;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isIshome() {
            return ishome;
        }

        public boolean isIstj() {
            return istj;
        }
    }

    /**
     * Holds only a package name, so entries can be matched against installed packages by name
     * alone.
     */
    public static class OtlistBean {
        private String packagename;

        public String getPackagename() {
            return packagename;
        }
    }
}
