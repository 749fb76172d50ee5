package unnamed;

public final class BuildInfo {

    /**
     * Package of the `com.tbruyelle.rxpermissions` library.
     */
    public static final String LIBRARY_PACKAGE = "com.tbruyelle.rxpermissions";

    /**
     * Version code of the library.
     */
    public static final int VERSION_CODE = 12;

    /**
     * Version name of the library.
     */
    public static final String VERSION_NAME = "";

    /***
     * Build type
     */
    public static final String BUILD_TYPE = "release";

    /**
     * Build product flavor
     */
    public static final String FLAVOR = "";

    /**
     * Is this a debug build?
     */
    public static final boolean DEBUG = false;
}
