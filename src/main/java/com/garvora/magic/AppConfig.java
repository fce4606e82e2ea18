/*
 * Holds fixed build values: the debug flag, package name, build type, flavor, version code and
 * name, an Easemob app key, and a set of strings kept in encoded form.
 */
package com.garvora.magic;

public final class AppConfig {

    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.garvora.magic";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "hy";

    /**
     * The version code is the integer build number, and VERSION_NAME is its display form.
     */
    public static final int VERSION_CODE = 67;
    public static final String VERSION_NAME = "3.1.4";

    /**
     * These are stored encoded, and this class does not decode them.
     */
    public static final String ENCODED_STRING_G = "BAYUhSMGNITTZMeTloY0drdWFIVmhibTExYzJsakxtTnZiUzg9W7";

    public static final String ENCODED_STRING_H = "AFYUhSMGNEb3ZMMkZ3YVM1b2VUSXpNeTUwZGk4PQ==DD";

    public static final String ENCODED_STRING_I = "BAYUhSMGNITTZMeTl6Ym5NdWFIVmhibTExYzJsakxtTnZiUzg9W7";

    public static final String ENCODED_STRING_J = "AUYUhSMGNEb3ZMM1Z3WkdGMFpTNW9kV0Z1YlhWemFXTXVZMjl0THc9PQ==7F";

    public static final String ENCODED_STRING_K = "AYYUhSMGNEb3ZMMkYyTG1oMVlXNXRkWE5wWXk1amIyMHY=2X";

    public static final String ENCODED_STRING_L = "ALYUhSMGNITTZMeTl2TW5oNmJub3hjVGN1Y1c1emMyd3VZMjl0THc9PQ==Q0";

    public static final String EMPTY = "";
    /**
     * initEasemob uses its own literal with the same text rather than reading this constant.
     */
    public static final String EASEMOB_APP_KEY = "YOUR_EASEMOB_APP_KEY";

    public static final String ENCODED_STRING_O = "QLYUhSMGNITTZMeTl4Ym5SdmEyVnVMbWgxWVc1dGRYTnBZeTVqYjIwdg==U5";

    public static final String ENCODED_STRING_P = "YUYUhSMGNEb3ZMMjVsZEM1b2RXRnViWFZ6YVdNdVkyOXRMdz09A2";

    public static final String ENCODED_STRING_Q = "SLYUhSMGNEb3ZMM2QzZHk1b2RXRnViWFZ6YVdNdVkyOXRMdz091M";

    public static final String ENCODED_STRING_R = "SLYUhSMGNITTZMeTl6YlhNdWFIVmhibTExYzJsakxtTnZiUzg9A3";

    public static final String ENCODED_STRING_S = "UpYUhSMGNEb3ZMMjFoYVc1MFlXbHVMbWgxWVc1dGRYTnBZeTVqYjIwdg==B1";

    public static final String ENCODED_STRING_T = "WLYUhSMGNITTZMeTkzZUhCaGVTNW9kV0Z1YlhWemFXTXVZMjl0THc9PQ==S9";
}
