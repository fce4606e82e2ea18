// Stand-in for the Umeng community SDK's Response: the result of a community request, with its error code.
package com.umeng.comm.core.nets;

public class Response {
    public static final int NO_SERVICE = -1;

    public int errCode;
    public String errMsg;

    public Response() {
    }

    public Response(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }
}
