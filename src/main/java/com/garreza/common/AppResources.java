/*
 * Re-exports R.string.app_name as Strings.app_name; private constructors keep both holder classes
 * from being instantiated.
 */
package com.garreza.common;

/**
 * 公用的资源
 */
public final class AppResources {
    private AppResources(){

    }
    public static final class Strings{

        public static final int app_name = R.string.app_name;
        private Strings(){

        }

    }
}
