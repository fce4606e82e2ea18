// Stand-in for the Umeng community SDK's Constants: the extra keys and codes the image picker and feed dialog use.
package com.umeng.comm.core.constants;

public class Constants {
    public static final String PICKED_IMAGES = "picked_images";
    public static final String FEED_IMAGES = "feed_images";
    public static final int PICK_IMAGE_REQ_CODE = 123;
    public static final int PERMISSION_CODE_DELETE = 100;
}
