// Stand-in for the Umeng community SDK's PortraitUploadResponse: the result of an avatar upload.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.nets.Response;

public class PortraitUploadResponse extends Response {
    public PortraitUploadResponse(int errCode, String errMsg) {
        super(errCode, errMsg);
    }
}
