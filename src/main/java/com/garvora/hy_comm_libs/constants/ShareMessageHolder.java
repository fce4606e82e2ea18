/*
 * Wraps a single ShareCommunityMessage in a public, reassignable field.
 */
package com.garvora.hy_comm_libs.constants;

public class ShareMessageHolder {

    public ShareCommunityMessage message;

    public ShareMessageHolder(ShareCommunityMessage message) {
        this.message = message;
    }


}
