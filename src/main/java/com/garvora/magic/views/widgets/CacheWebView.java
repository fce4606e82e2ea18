/*
 * A WebView subclass that keeps its Context so it can clear cached files and databases older than
 * a given time. clearExpiredCache walks the webviewCache folder under the app cache directory
 * through deleteOldFiles. Only when that removed at least one entry does it call
 * deleteOldDatabases to drop webview.db and webviewCache.db. Ages are compared with
 * File.lastModified, so expireTime is in milliseconds since the epoch.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.webkit.WebView;

import com.garvora.magic.utils.AppLogger;

import java.io.File;

/**
 * 功能描述：自定义web View ，具有缓存功能。<br>
 */
public class CacheWebView extends WebView {
  public String url;
  public String tag;
  public Context context;
  private int cacheState;

  public CacheWebView(Context context) {
    super(context);
    this.context = context;
    cacheState = 0;
  }

  /**
   * 功能描述:清除在指定日期之前所有缓存文件<br>
   *
   * @param expireTime 指定日期
   */
  public void clearExpiredCache(long expireTime) {
    AppLogger.logError("开始清除缓存");
    // The folder is built from the app cache directory path plus a fixed subfolder name; if it
    // does not exist, deleteOldFiles returns 0 and the databases are kept.
    File cacheDir = new File(context.getCacheDir().getPath() + "/webviewCache");
    int count = deleteOldFiles(cacheDir, expireTime);
    if (count > 0) {
      deleteOldDatabases(expireTime);
    } else {
      AppLogger.logError("没有可清除的缓存");
    }
  }

  /**
   * 功能描述:删除指定目录下在指定日期之前的所有文件<br>
   *
   * @param expireTime 指定日期
   * @return int 删除文件的的个数
   */
  public int deleteOldFiles(File file, long expireTime) {
    int count = 0;
    if (null != file && file.isDirectory()) {
      try {
        File files[] = file.listFiles();
        // Each subdirectory is emptied first, because File.delete removes a directory only when it
        // is empty; an emptied directory that is itself older than expireTime can then be removed
        // on the same pass.
        for (File tempFile : files) {
          if (tempFile.isDirectory()) {
            // Nested deletions add into this count, and deleted directories are counted as well as
            // files.
            count = count + deleteOldFiles(tempFile, expireTime);
          }

          if (tempFile.lastModified() < expireTime) {
            if (tempFile.delete()) {
              AppLogger.logError("删除web缓存文件 path:" + tempFile.getPath());
              count++;
            }
          }

        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return count;
  }

  /**
   * 功能描述：删除存储在手机上指定日期之前的webview自建数据库的数据。<br>
   *           在清除缓文件的同时，对应的缓存数据库也要对应删除
   *
   * @param expireTime 指定日期
   */
  public void deleteOldDatabases(long expireTime) {
    String webCache = context.getDatabasePath("webview.db").getPath();
    File dbFile = context.getDatabasePath("webview.db");
    // lastModified returns 0 for a missing file, so with any positive expireTime both databases
    // are deleted even when webview.db is absent.
    if (dbFile.lastModified() < expireTime) {
      // 删除数据库内容
      context.deleteDatabase("webview.db");    //主数据库
      context.deleteDatabase("webviewCache.db");
      AppLogger.logError("删除web缓存数据库 path:" + webCache);
      AppLogger.logError("删除webView数据库 path:" + dbFile.getPath());

    }
  }

  /**
   *设置URL<br>
   */
  final class UrlSetter {
    /**
     * Writes the outer view's public url field.
     */
    public void setUrl(String url) {
      CacheWebView.this.url = url;
    }
  }
}
