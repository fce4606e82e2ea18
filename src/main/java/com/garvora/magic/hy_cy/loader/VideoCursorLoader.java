/*
 * Loads videos from external MediaStore storage, newest first by date added, keeping only a fixed
 * set of MIME types, with AVI optional.
 */
package com.garvora.magic.hy_cy.loader;

import android.content.Context;
import android.content.CursorLoader;
import android.net.Uri;
import android.provider.MediaStore;

public class VideoCursorLoader extends CursorLoader {
    public VideoCursorLoader(Context context, String[] projection, boolean includeAvi) {
        super(context);
        setProjection(projection);
        setUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        setSortOrder(MediaStore.Video.Media.DATE_ADDED + " DESC");

        // Each type adds one MIME_TYPE=? clause joined by or, so includeAvi turns three clauses
        // into four, and the placeholder count must match the argument array set next.
        setSelection(MediaStore.Video.Media.MIME_TYPE + "=?"
                + " or " + MediaStore.Video.Media.MIME_TYPE + "=?"
                + " or " + MediaStore.Video.Media.MIME_TYPE + "=? " + (includeAvi ? "or " + MediaStore.Video.Media.MIME_TYPE + "=?" : ""));

        setSelectionArgs(includeAvi ? new String[]{"video/mpeg", "video/mp4", "video/3gpp", "video/avi"} : new String[]{"video/mpeg", "video/mp4", "video/3gpp"});
    }

    private VideoCursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
