/*
 * Deletes music files off the caller's thread on one lazily created background thread, so
 * deletions run one at a time in the order they were submitted. shutdownExecutor stops that thread
 * and drops it, and the next deleteMusicAsync creates a fresh executor.
 */
package com.garvora.magic.manager;

import com.garvora.magic.utils.AppLogger;
import com.garvora.magic.utils.FileUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MusicDeleteExecutor {
    private static ExecutorService executor;

    private static ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    public static void shutdownExecutor() {
        if (executor != null && !executor.isShutdown()) {
            // shutdownNow interrupts a running deletion and discards queued ones, and clearing the
            // field lets getExecutor build a new executor later.
            executor.shutdownNow();
            executor = null;
        }
    }

    public static void deleteMusicAsync(final String path) {
        try {
            getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    boolean deleted = FileUtils.deleteFile(path);
                    AppLogger.logDebug("*******加入下载***deleteMusic" + "OtherRateAv" + "*是否已删除*" + deleted + "**删除音质*" + path);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
