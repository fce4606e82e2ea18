/*
 * A song as sent by the server and passed between Android components as a Parcelable. It has
 * metadata, singers, lyric texts and several Media encodings. It picks the encoding key to stream
 * or download by bucketing each Media's bit rate into the MusicRateEnum sizes and then falling
 * back between buckets. It finds local copies through the playback cache and the FileDownloader
 * save paths. It derives pay and visibility state from worth, status, the logged-in user and owned
 * music in AppPrefs. Several derived strings and the found download path are cached in fields that
 * are also written to the Parcel.
 */
package com.garvora.magic.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.MainApplication;
import com.garvora.magic.constants.MusicRateEnum;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.FileUtils;
import com.garvora.magic.utils.NetworkUtils;
import com.garvora.magic.utils.PreferenceUtils;
import com.garvora.magic.utils.StorageUtils;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class Music extends Result implements Parcelable {
    @SerializedName("_id")
    public String id;
    public String name;
    public String remark;
    /**
     * Numeric code copied from the server, used here only in the Parcel.
     */
    public int permit;
    public ArrayList<String> pics = new ArrayList<>();
    public ArrayList<String> labels = new ArrayList<>();
    public ArrayList<Singer> singers = new ArrayList<>();
    public ArrayList<Media> avs = new ArrayList<>();
    public ArrayList<String> words = new ArrayList<>();
    /**
     * Visibility code: 200 means removed, 100 means hidden and 10 means under review, as the mIs*
     * methods test.
     */
    public int status;
    public int collect;
    @SerializedName("user")
    private MusicUpUser upUser;
    /**
     * A value above 0 marks the track as a singer's own music, which is also what allows rewards.
     */
    private int origin;
    /**
     * Price of the track; above 0 means it must be paid for, and showMoney formats it.
     */
    private int worth;
    /**
     * Set by the local-file constructor, or filled in the first time getDownloadedPath finds a
     * file, then returned without checking again.
     */
    private String downloadedLocalPath;

    private String localCoverImgUrl;
    private String localSinger;
    /**
     * Lazily computed by getRingDesc and kept for later calls and across parceling.
     */
    private String ringDesc;
    private String desc;

    public Music() {
    }

    /**
     * Builds an entry for a file already on the device, so getDownloadedPath returns that path at
     * once.
     */
    public Music(String musicName, String downloadedLocalPath, String localCoverImgUrl, String localSinger) {
        this.name = musicName;
        this.downloadedLocalPath = downloadedLocalPath;
        this.localCoverImgUrl = localCoverImgUrl;
        this.localSinger = localSinger;
    }

    /**
     * The third argument is stored as remark, not as a singer, so singers stays empty.
     */
    public Music(String id, String name, String singer) {
        this.id = id;
        this.name = name;
        this.remark = singer;
    }

    public boolean isSingerMusic() {
        return origin > 0;
    }

    public String getCoverImgurl() {
        // Returns the first picture with the base URL added, or "" when there are no pictures.
        return pics != null && pics.size() > 0 ? AppUtils.getBaseUrl() + pics.get(0) : "";
    }

    public String getCoverImg() {
        // Returns the first picture path without the base URL, or "".
        return pics.size() > 0 ? pics.get(0) : "";
    }

    /**
     * Joins the singer names with commas and drops the trailing comma, so singers A and B give
     * "A,B". With no singers it returns the placeholder "未知歌手".
     */
    public String getAllSinger() {
        StringBuilder stringBuilder = new StringBuilder();
        for (Singer singer : singers) {
            stringBuilder.append(singer.name).append(",");
        }

        if (stringBuilder.length() > 0)
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        else
            stringBuilder.append("未知歌手");
        return stringBuilder.toString();
    }

    /**
     * Returns the first non-empty lyric entry, or null when all are empty or there are none.
     */
    public String getLyric() {
        for (String s : words) {
            if (!TextUtils.isEmpty(s)) {
                return s;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Music music = (Music) o;
        // Identity is the server id alone, so two instances with a null id are never equal unless
        // they are the same object.
        return id != null && id.equals(music.id);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    public String getAvsKey() {
        return avs != null && avs.size() > 0 ? avs.get(0).key : null;
    }

    /**
     * Adds the about URL to the key chosen for the given rate, and passes a null or empty key back
     * unchanged.
     */
    public String getDownloadUrlNew(String modeIndex) {
        String key = getAvKeyByRate(modeIndex);
        return TextUtils.isEmpty(key) ? key : AppUtils.getAboutUrl() + key;
    }

    public String getOnlinePath() {
        String key = getOnlinePathByRate();
        return TextUtils.isEmpty(key) ? key : AppUtils.getAboutUrl() + key;

    }

    /**
     * A single encoding is returned without looking at its bit rate. Otherwise each Media is
     * bucketed below 65,000 as Small, from 65,000 below 318,000 as Lager, and from 318,000 up as
     * Xlager. A later Media in the same bucket replaces an earlier one.
     */
    private String getOnlinePathByRate() {
        HashMap<String, String> avKey = new HashMap<>();
        String s = null;
        if (avs != null && avs.size() > 0) {
            if (avs.size() == 1) {
                return avs.get(0).key;
            } else {
                for (Media a : avs) {
                    long tagBitRate = a.getbitRate();
                    if (tagBitRate < 65_000) {
                        avKey.put(MusicRateEnum.Small, a.key);
                    } else if (tagBitRate >= 65_000 && tagBitRate < 318_000) {
                        avKey.put(MusicRateEnum.Lager, a.key);
                    } else if (tagBitRate >= 318_000) {
                        avKey.put(MusicRateEnum.Xlager, a.key);
                    } else {
                        avKey.put(MusicRateEnum.Lager, a.key);
                    }
                }
            }
        }

        // A stored rate of 0 means unset: Wi-Fi picks 3 (best quality first) and other networks
        // pick 1 (smallest first).
        int playRate = PreferenceUtils.getPlayRate();
        try {
            // 未设置时：WiFi 下优先高音质，否则优先流畅
            if (playRate == 0) {
                if (NetworkUtils.isWifiConnected(MainApplication.getAppContext())) {
                    playRate = 3;
                } else {
                    playRate = 1;
                }
            }

            // Each rate tries its own bucket and then falls back. For example, rate 1 with only
            // Lager and Xlager present yields the Lager key. Any rate other than 1 to 3 gives
            // null.
            switch (playRate) {
                case 1://流畅优先
                    s = avKey.get(MusicRateEnum.Small);
                    if (s == null)
                        s = avKey.get(MusicRateEnum.Lager);
                    if (s == null)
                        s = avKey.get(MusicRateEnum.Xlager);
                    break;
                case 2:
                    s = avKey.get(MusicRateEnum.Lager);
                    if (s == null)
                        s = avKey.get(MusicRateEnum.Xlager);
                    if (s == null)
                        s = avKey.get(MusicRateEnum.Small);
                    break;
                case 3:
                    s = avKey.get(MusicRateEnum.Xlager);
                    if (s == null)
                        s = avKey.get(MusicRateEnum.Lager);
                    if (s == null)
                        s = avKey.get(MusicRateEnum.Small);
                    break;
                default:
                    s = null;
                    break;
            }
        } catch (Exception e) {
        }
        return s;

    }

    /**
     * Returns the first encoding whose playback-cache file exists, looked up by its full URL. It
     * returns null when none exists or the lookup throws.
     */
    public String getCachedPath() {
        try {
            if (avs != null && avs.size() > 0) {
                for (Media a : avs) {
                    File file = MainApplication.getSharedHelper().getCacheFile(AppUtils.getAboutUrl() + a.key);
                    if (file.exists()) {
                        return file.getPath();
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns the remembered path if there is one. Otherwise it tries each encoding in order:
     * first FileDownloader's default save path for its URL, then a different path stored in
     * StorageUtils' download record. The first existing file wins and is stored.
     */
    public String getDownloadedPath() {
        if (downloadedLocalPath != null) {
            return downloadedLocalPath;
        }

        if (avs != null && avs.size() > 0) {
            for (Media a : avs) {
                try {
                    String lc = getFileDefaultSaveFilePath(AppUtils.getAboutUrl() + a.key);
                    if (FileUtils.fileExists(lc)) {
                        downloadedLocalPath = lc;
                        break;
                    }
                    // 默认路径不存在时，查找下载记录中的路径
                    String downloadPath = StorageUtils.getDownloadPath(AppUtils.getAboutUrl() + a.key);
                    if (downloadPath != null && !downloadPath.equals(lc) && FileUtils.fileExists(downloadPath)) {
                        downloadedLocalPath = downloadPath;
                        break;
                    }
                } catch (Exception e) {
                }
            }
        }

        return downloadedLocalPath;
    }

    public boolean haveDownload() {
        return getDownloadedPath() != null;
    }

    /**
     * Returns FileDownloader's default save path for the URL, whether or not the file exists.
     */
    public String getLocalPathNew(String url) {
        return getFileDefaultSaveFilePath(url);

    }

    private String getFileDefaultSaveFilePath(String url) {
        return FileDownloadUtils.getDefaultSaveFilePath(url);
    }


    public boolean mIsRemove() {
        return status == 200;
    }

    public boolean mIsNotHidden() {
        return status != 100;
    }

    public boolean mIsHidden() {
        return status == 100;
    }

    public boolean mIsCheckIng() {
        return status == 10;
    }

    /**
     * Maps each bit-rate bucket to the file size in bytes, using the same thresholds as the key
     * lookup. There is no single-encoding shortcut, so one Media still lands in its bucket.
     */
    public HashMap<String, Long> getAvSizeByRate() {
        HashMap<String, Long> avSize = new HashMap<>();
        if (avs != null && avs.size() > 0) {
            for (Media a : avs) {
                long tagBitRate = a.getbitRate();
                if (tagBitRate < 65_000) {
                    avSize.put(MusicRateEnum.Small, a.size);
                } else if (tagBitRate >= 65_000 && tagBitRate < 318_000) {
                    avSize.put(MusicRateEnum.Lager, a.size);
                } else if (tagBitRate >= 318_000) {
                    avSize.put(MusicRateEnum.Xlager, a.size);
                } else {
                    avSize.put(MusicRateEnum.Lager, a.size);
                }
            }
        }
        return avSize;
    }

    public String returnRemark() {
        // Returns the remark with a leading '-' so it can be appended to the singer text, or ""
        // when there is no remark.
        return TextUtils.isEmpty(remark) ? "" : "-" + remark;
    }

    /**
     * Joins singer ids with commas, or returns "" when there are no singers.
     */
    public String getAllSingerIds() {
        StringBuilder stringBuilder = new StringBuilder();
        for (Singer s : singers) {
            stringBuilder.append(s.id + ",");
        }
        if (stringBuilder.length() > 0)
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        else
            stringBuilder.append("");
        return stringBuilder.toString();
    }

    /**
     * Looks for the exact bucket first, then falls back: Small tries Lager and then Xlager, Lager
     * tries Xlager and then Small, and Xlager tries Lager and then Small. A rate outside these
     * three returns null if it is not found, and a single encoding is returned whatever the rate.
     */
    private String getAvKeyByRate(String rate) {
        String key = null;
        HashMap<String, String> avKey = new HashMap<>();
        if (avs != null && avs.size() > 0) {
            if (avs.size() == 1) {
                return avs.get(0).key;
            } else {
                for (Media a : avs) {
                    long tagBitRate = a.getbitRate();
                    if (tagBitRate < 65_000) {
                        avKey.put(MusicRateEnum.Small, a.key);
                    } else if (tagBitRate >= 65_000 && tagBitRate < 318_000) {
                        avKey.put(MusicRateEnum.Lager, a.key);
                    } else if (tagBitRate >= 318_000) {
                        avKey.put(MusicRateEnum.Xlager, a.key);
                    } else {
                        avKey.put(MusicRateEnum.Lager, a.key);
                    }
                }

                key = avKey.get(rate);

                if (key == null) {
                    if (rate.equals(MusicRateEnum.Small)) {
                        key = avKey.get(MusicRateEnum.Lager);
                        if (key == null)
                            key = avKey.get(MusicRateEnum.Xlager);

                    } else if (rate.equals(MusicRateEnum.Lager)) {
                        key = avKey.get(MusicRateEnum.Xlager);
                        if (key == null)
                            key = avKey.get(MusicRateEnum.Small);

                    } else if (rate.equals(MusicRateEnum.Xlager)) {
                        key = avKey.get(MusicRateEnum.Lager);
                        if (key == null)
                            key = avKey.get(MusicRateEnum.Small);
                    }

                }
            }
        }
        return key;
    }

    public String getId() {
        return id;
    }

    public MusicUpUser getUpUser() {
        return upUser;
    }

    public MusicUpUser getNewUpUser() {
        return upUser;
    }

    /**
     * 判断歌曲长度是否超过69s，时长未知时视为通过
     */
    public boolean isPassedDuration() {
        if (avs != null && avs.size() > 0) {
            double duration = avs.get(0).getDuration();
            if (duration != -1)
                return duration > 69;
            else
                return true;
        }

        return false;
    }

    /**
     * The result is cached. Id "0" uses the remark, and other songs use the singer list with the
     * unknown-singer placeholder removed, which is "" for no singers.
     */
    public String getRingDesc() {
        if (ringDesc != null)
            return ringDesc;
        else if ("0".equals(id))
            ringDesc = remark;
        else
            ringDesc = getAllSinger().replace("未知歌手", "");
        return ringDesc;
    }

    public boolean isCanReward() {
        return isSingerMusic();
    }

    public String getDesc() {
        // Cached on first call, for example "A,B-remark", or just the singers when the remark is
        // empty.
        if (desc == null)
            desc = getAllSinger() + returnRemark();
        return desc;
    }

    public boolean mIsNeedPay() {
        return worth > 0;
    }

    /**
     * Unpaid means it has a price, the logged-in user is absent or is not the uploader, and
     * AppPrefs has no record of owning this id.
     */
    public boolean mIsUnPayMusic() {
        return mIsNeedPay()
                && (AppPrefs.getUser() == null || upUser == null || !AppPrefs.getUser().id.equals(upUser.id))
                && !AppPrefs.hasOwnMusic(id);
    }

    public boolean mIsCanNotPlay() {
        return mIsRemove() || mIsUnPayMusic();
    }

    public int getMoney() {
        return worth;
    }

    public String showMoney() {
        return AppUtils.formatPercent((float) worth);
    }

    /**
     * @return -1 代表没有版本，0 代表有多个版本，其他代表 MusicSize
     */
    public long onlyOneAvSize() {
        // Also returns 0 when there are several encodings, so 0 does not mean an empty file.
        return avs.size() == 1 ? avs.get(0).size : avs.size() == 0 ? -1 : 0;
    }

    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel source) {
            return new Music(source);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };

    public String getLocalCoverImgUrl() {
        return localCoverImgUrl;
    }

    public String getLocalSinger() {
        return localSinger;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in Music(Parcel) field for field, or every
        // later field is read wrongly.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.remark);
        dest.writeInt(this.permit);
        dest.writeStringList(this.pics);
        dest.writeStringList(this.labels);
        dest.writeList(this.singers);
        // Media is Serializable, so writeList stores each item through Java serialization.
        dest.writeList(this.avs);
        dest.writeStringList(this.words);
        dest.writeInt(this.status);
        dest.writeInt(this.collect);
        // Passes PARCELABLE_WRITE_RETURN_VALUE as the flags value for the nested user.
        dest.writeParcelable(this.upUser, PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeInt(this.origin);
        dest.writeInt(this.worth);
        dest.writeString(this.downloadedLocalPath);
        dest.writeString(this.localCoverImgUrl);
        dest.writeString(this.localSinger);
        dest.writeString(this.ringDesc);
        dest.writeString(this.desc);
    }

    /**
     * Rebuilds the fields in exactly the order writeToParcel wrote them, including the cached
     * desc, ringDesc and download path.
     */
    protected Music(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.remark = in.readString();
        this.permit = in.readInt();
        this.pics = in.createStringArrayList();
        this.labels = in.createStringArrayList();
        this.singers = in.readArrayList(Singer.class.getClassLoader());
        this.avs = in.readArrayList(Media.class.getClassLoader());
        this.words = in.createStringArrayList();
        this.status = in.readInt();
        this.collect = in.readInt();
        // Uses Music's class loader, which also loads MusicUpUser from the same package.
        this.upUser = (MusicUpUser) in.readParcelable(getClass().getClassLoader());
        this.origin = in.readInt();
        this.worth = in.readInt();
        this.downloadedLocalPath = in.readString();
        this.localCoverImgUrl = in.readString();
        this.localSinger = in.readString();
        this.ringDesc = in.readString();
        this.desc = in.readString();
    }
}
