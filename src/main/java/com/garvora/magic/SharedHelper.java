package com.garvora.magic;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The files in which streamed songs are cached while they play: one file per URL, named by the
 * MD5 of the URL (keeping the URL's extension), in the app's "video-cache" cache folder, where the
 * caching proxy (MainApplication.getProxyServer) writes them.
 */
public class SharedHelper {

    private final File cacheDir;

    public SharedHelper(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    /** The cache file for url; it exists only once the song has been cached. */
    public File getCacheFile(String url) {
        return new File(cacheDir, fileName(url));
    }

    public void deleteCache(String url) {
        if (url == null) return;
        File file = getCacheFile(url);
        if (file.exists()) file.delete();
    }

    /** Deletes every cached song. */
    public void clearCache() {
        File[] files = cacheDir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isFile()) file.delete();
        }
    }

    private static String fileName(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String extension = dot >= 0 && path.length() - dot <= 5 ? path.substring(dot) : "";
        return md5(url) + extension;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return String.valueOf(text.hashCode());
        }
    }
}
