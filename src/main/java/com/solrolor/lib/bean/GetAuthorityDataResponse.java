package com.solrolor.lib.bean;

import java.util.List;

/**
 * 权限引导数据: 每项 (DatasBean) 带有类型和图文步骤 (DatalistBean)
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
        private List<DatalistBean> datalist;

        public int getType() {
            return type;
        }

        public List<DatalistBean> getDatalist() {
            return datalist;
        }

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
