package com.garvora.magic.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.garvora.magic.MainApplication;
import com.garvora.magic.models.StorageBean;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Where songs are saved: a "music" folder in the app's folder on the built-in storage (internal)
 * or on a removable card (external), and the sizes of those volumes.
 */
public class StorageUtils {

    /** 100 MB or less free counts as low. */
    private static final long LOW_STORAGE_MB = 100;

    /**
     * The music folder on the built-in storage (isInternal) or on the removable card; null when
     * there is no card.
     */
    public static String getMusicDirectory(Context context, boolean isInternal) {
        File base;
        if (isInternal) {
            base = context.getExternalFilesDir(null);
            if (base == null) base = context.getFilesDir();
        } else {
            base = null;
            File[] dirs = context.getExternalFilesDirs(null);
            for (File dir : dirs) {
                if (dir != null && isRemovable(dir)) {
                    base = dir;
                    break;
                }
            }
            if (base == null) return null;
        }
        File music = new File(base, "music");
        if (!music.exists()) {
            music.mkdirs();
        }
        return music.getPath();
    }

    /**
     * A song saved from url under a music folder other than the current default (saved before
     * the user changed the storage); null when there is none.
     */
    public static String getDownloadPath(String url) {
        Context context = MainApplication.getAppContext();
        String fileName = FileDownloadUtils.generateFileName(url);
        for (boolean internal : new boolean[]{true, false}) {
            String dir = getMusicDirectory(context, internal);
            if (dir != null) {
                File file = new File(dir, fileName);
                if (file.exists()) return file.getPath();
            }
        }
        return null;
    }

    /** Where recorded videos are written before upload. */
    public static String getVideoCachePath() {
        Context context = MainApplication.getAppContext();
        File base = context.getExternalCacheDir();
        if (base == null) base = context.getCacheDir();
        File dir = new File(base, "video");
        if (!dir.exists()) dir.mkdirs();
        return dir.getPath();
    }

    /** Whether the current music folder has 100 MB or less free. */
    public static boolean isStorageLow() {
        String dir = getMusicDirectory(MainApplication.getAppContext(), AppPrefs.isSavePath());
        if (dir == null || getTotalSize(dir) < 1) return false;
        return getAvailableSize(dir) / 1024 / 1024 <= LOW_STORAGE_MB;
    }

    /** The app's folder on each storage volume, built-in first. */
    public static List<StorageBean> getStorageVolumes(Context context) {
        List<StorageBean> list = new ArrayList<>();
        File[] dirs = context.getExternalFilesDirs(null);
        for (File dir : dirs) {
            if (dir == null) continue;
            String path = dir.getPath();
            list.add(new StorageBean(path, isRemovable(dir), getTotalSize(path), getAvailableSize(path)));
        }
        return list;
    }

    private static boolean isRemovable(File dir) {
        try {
            return Environment.isExternalStorageRemovable(dir);
        } catch (Exception e) {
            return false;
        }
    }

    public static long getTotalSize(String path) {
        try {
            StatFs stat = new StatFs(path);
            return stat.getBlockCountLong() * stat.getBlockSizeLong();
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getAvailableSize(String path) {
        try {
            StatFs stat = new StatFs(path);
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String formatSize(long size) {
        return FileSizeFormatter.formatSize(size);
    }
}
