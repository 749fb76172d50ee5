/*
 * Response for permission guidance: a state plus a list of items. Each item has an integer type, a
 * settings action string and a list of steps, and each step pairs a text with a URL. Any list
 * absent from the payload stays null.
 */
package com.solrolor.lib.bean;

import java.util.List;

/**
 * 权限引导数据: 每项 (DatasBean) 带有类型, 要打开的设置页和图文步骤 (DatalistBean)
 */
public class GetAuthorityDataResponse {
    private int state;
    private List<DatasBean> datas;

    public int getState() {
        return state;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private int type;
        private String setting;
        private List<DatalistBean> datalist;

        public int getType() {
            return type;
        }

        /** The action of the settings screen that the item opens. */
        public String getSetting() {
            return setting;
        }

        public List<DatalistBean> getDatalist() {
            return datalist;
        }

        /**
         * One step: a line of text and its URL.
         */
        public static class DatalistBean {
            private String text;
            private String url;

            public String getText() {
                return text;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
