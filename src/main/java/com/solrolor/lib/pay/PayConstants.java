/*
 * Holds payment settings as public static strings that all start empty; they are not final, so
 * they can be reassigned at run time.
 */
package com.solrolor.lib.pay;

public class PayConstants {
    public static String WX_APP_ID = "";
    public static String WX_APP_SECRET = "";
    public static String QQ_APP_ID = "";
    public static String QQ_APP_KEY = "";
    public static String PARAM_5 = "";
    public static String PARAM_6 = "";
    public static String PARAM_7 = "";
    public static String PARAM_8 = "";
    public static String PARAM_9 = "";
}
