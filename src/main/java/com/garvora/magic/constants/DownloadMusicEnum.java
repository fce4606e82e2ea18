/*
 * Two download states, DOWNLOADED and DOWNLOADING, with ordinals 0 and 1.
 */
package com.garvora.magic.constants;

public enum DownloadMusicEnum {
    DOWNLOADED,DOWNLOADING
}
