/*
 * Holds -1, the code ApiCallback puts in Results for failed calls.
 */
package com.garvora.magic.network;

public class NetworkConstants {

    public static final int ERROR_CODE = -1;

}
