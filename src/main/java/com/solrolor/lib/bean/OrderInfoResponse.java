/*
 * Holds an order-information reply as plain mutable state. Each private field has a getter and
 * setter that read or write it directly, with no checks and no derived values. A few fields start
 * from non-zero initial values, and the rest stay 0 or null until set. Payment options travel as a
 * list of the nested PayinfoBean, whose only constructor takes six values.
 */
package com.solrolor.lib.bean;

import java.util.List;

/**
 * 返回信息
 */

public class OrderInfoResponse {
    private int status;
    /**
     * Set to 0 explicitly, which matches the implicit long default, so an untouched instance reads
     * back 0 from getEndtime.
     */
    private long endtime = 0;
    private int skipoat = 0;
    /**
     * Stays null until setEnddate is called, because no initializer is given here.
     */
    private String enddate;
    private long mfday;
    private String pkinfo;
    private int pricetype;
    /**
     * Starts at 1 rather than the int default 0, so an instance whose setter is never called
     * reports 1 from getSupermode.
     */
    private int supermode = 1;

    private int sufacetype = 0;
    private int imlogin = 0;
    private int beautytype = 0;

    /**
     * isfix and ispop both start at 1, while the neighbouring flags isbeauty, minver and useser
     * start at 0.
     */
    private int isfix = 1;
    private int ispop = 1;
    private int isbeauty = 0;
    private int armtype;
    private int minver = 0;
    /**
     * Starts at -1 while minver starts at 0, so an untouched instance returns different values
     * from getMinver and getMaxver.
     */
    private int maxver = -1;
    private int useser = 0;
    /**
     * Starts at -1; of the int fields declared here, it and maxver are the only ones with a
     * negative initial value.
     */
    private int islogin = -1;

    public int getArmtype() {
        return armtype;
    }

    public void setArmtype(int armtype) {
        this.armtype = armtype;
    }

    public int getBeautytype() {
        return beautytype;
    }

    public void setBeautytype(int beautytype) {
        this.beautytype = beautytype;
    }

    /**
     * Null until setPayinfo is called. The getter returns the same list reference the setter
     * stored, so changes made through either reference show up in the other.
     */
    private List<PayinfoBean> payinfo;
    private int paytype;
    private int isf;

    private int ishd;

    public int getIshh() {
        return ishh;
    }

    public void setIshh(int ishh) {
        this.ishh = ishh;
    }

    /**
     * Declared below its accessors; Java lets methods refer to fields declared later in the class
     * body.
     */
    private int ishh;
    private int isone;
    private int isapphd;

    public int getIsone() {
        return isone;
    }

    public void setIsone(int isone) {
        this.isone = isone;
    }

    public int getIsapphd() {
        return isapphd;
    }

    public void setIsapphd(int isapphd) {
        this.isapphd = isapphd;
    }

    public int getIshd() {
        return ishd;
    }

    public void setIshd(int ishd) {
        this.ishd = ishd;
    }

    public int getIsf() {
        return isf;
    }

    public void setIsf(int isf) {
        this.isf = isf;
    }

    public int getMaxver() {
        return maxver;
    }

    public void setMaxver(int maxver) {
        this.maxver = maxver;
    }

    public int getMinver() {
        return minver;
    }

    public void setMinver(int minver) {
        this.minver = minver;
    }

    public int getIsbeauty() {
        return isbeauty;
    }

    public void setIsbeauty(int isbeauty) {
        this.isbeauty = isbeauty;
    }

    public int getIspop() {
        return ispop;
    }

    public void setIspop(int ispop) {
        this.ispop = ispop;
    }

    public int getIsFree() {
        return IsFree;
    }

    public void setIsFree(int isFree) {
        // The parameter isFree differs from the field IsFree only in case, so this bare assignment
        // writes the field without needing this.
        IsFree = isFree;
    }

    private int IsFree;

    public int getIsfix() {
        return isfix;
    }

    public void setIsfix(int isfix) {
        this.isfix = isfix;
    }

    public int getImlogin() {
        return imlogin;
    }

    public void setImlogin(int imlogin) {
        this.imlogin = imlogin;
    }

    public int getSufacetype() {
        return sufacetype;
    }

    public void setSufacetype(int sufacetype) {
        this.sufacetype = sufacetype;
    }

    public int getSupermode() {
        return supermode;
    }

    public void setSupermode(int supermode) {
        this.supermode = supermode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public int getSkipoat() {
        return skipoat;
    }

    public void setSkipoat(int skipoat) {
        this.skipoat = skipoat;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public long getMfday() {
        return mfday;
    }

    public void setMfday(long mfday) {
        this.mfday = mfday;
    }

    public String getPkinfo() {
        return pkinfo;
    }

    public void setPkinfo(String pkinfo) {
        this.pkinfo = pkinfo;
    }

    public int getPricetype() {
        return pricetype;
    }

    public void setPricetype(int pricetype) {
        this.pricetype = pricetype;
    }

    public List<PayinfoBean> getPayinfo() {
        return payinfo;
    }

    public void setPayinfo(List<PayinfoBean> payinfo) {
        this.payinfo = payinfo;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public int getUseser() {
        return useser;
    }

    public void setUseser(int useser) {
        this.useser = useser;
    }

    public int getIslogin() {
        return islogin;
    }

    public void setIslogin(int islogin) {
        this.islogin = islogin;
    }

    /**
     * Describes one payment option. Six values come in through the constructor; label, title and
     * unit stay null until set, and ucmemo and vipmemo start as empty strings.
     */
    public static class PayinfoBean {

        /**
         * This is the only constructor, so any code that builds an instance directly must pass all
         * six values.
         */
        public PayinfoBean(String name, int type, String price, int t1, int t2, String memo) {
            this.name = name;
            this.type = type;
            this.price = price;
            this.t1 = t1;
            this.t2 = t2;
            this.memo = memo;
        }



        private String name;
        private int type;
        /**
         * Price is kept as a string; nothing here parses or validates it as a number.
         */
        private String price;
        private int t1;
        private int t2;
        private String memo;
        private String label;

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getUcmemo() {
            return ucmemo;
        }

        public void setUcmemo(String ucmemo) {
            this.ucmemo = ucmemo;
        }

        /**
         * Starts as an empty string rather than null, so getUcmemo returns a non-null value even
         * when the setter is never called.
         */
        private String ucmemo="";

        public String getVipmemo() {
            return vipmemo;
        }

        public void setVipmemo(String vipmemo) {
            this.vipmemo = vipmemo;
        }

        private String vipmemo=""; //会员描述


        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getT1() {
            return t1;
        }

        public void setT1(int t1) {
            this.t1 = t1;
        }

        public int getT2() {
            return t2;
        }

        public void setT2(int t2) {
            this.t2 = t2;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private String title;
        private String unit;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
