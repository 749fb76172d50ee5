package com.solrolor.lib.pay;

public class PayConstants {
    public static String PARAM_1 = "";
    public static String PARAM_2 = "";
    public static String PARAM_3 = "";
    public static String PARAM_4 = "";
    public static String PARAM_5 = "";
    public static String PARAM_6 = "";
    public static String PARAM_7 = "";
    public static String PARAM_8 = "";
    public static String PARAM_9 = "";
}
