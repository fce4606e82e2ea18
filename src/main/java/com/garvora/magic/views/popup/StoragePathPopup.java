/*
 * Lets the user choose internal or removable storage for saved music. showPopup reads the storage
 * volumes, fills each row with its available and total size, checks one radio button according to
 * AppPrefs and shows the popup. Tapping a row goes through the row's click listener class to
 * pickIntPath or pickExtPath, which hide the popup and apply the choice. Applying the choice
 * points the download root and the player data source at that volume's music directory and stores
 * the choice as a flag. The no-argument constructor leaves every field null, so only the Context
 * constructor yields a usable popup.
 */
package com.garvora.magic.views.popup;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.R;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.StorageBean;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.StorageUtils;

import java.io.File;
import java.util.List;

/**
 * Desc:  存储目录
 */
public class StoragePathPopup {
    private AnimatedPopup popupHelper;
    private Context context;

    private RadioButton intPathRadio;
    private RadioButton extPathRadio;
    private TextView intPathText;
    private TextView extPathText;
    private View intPathLayout;
    private View extPathLayout;

    public StoragePathPopup() {
    }

    public StoragePathPopup(Context context) {
        this.context = context;
        View storageView = LayoutInflater.from(context).inflate(R.layout.pop_music_save_path, null);
        popupHelper = new AnimatedPopup(storageView, R.id.pop_layout);

        intPathRadio = storageView.findViewById(R.id.rbCheckIntPath);
        extPathRadio = storageView.findViewById(R.id.rbCheckExtPath);
        intPathText = storageView.findViewById(R.id.tvIntPath);
        extPathText = storageView.findViewById(R.id.tvExtPath);
        intPathLayout = storageView.findViewById(R.id.rlIntPath);
        extPathLayout = storageView.findViewById(R.id.rlExtPath);
        intPathLayout.setOnClickListener(StorageIntPathClickListener.of(this));
        extPathLayout.setOnClickListener(StorageExtPathClickListener.of(this, context));
    }

    final void pickIntPath(View view) {

        popupHelper.hide();
        applyPath(true);
    }

    final void pickExtPath(Context context, View view) {
        popupHelper.hide();
        applyPath(false);
        AppUtils.logEvent(context, "SET_SAVE_SD_CLICK");
    }

    /**
     * Does nothing when no music directory exists for the chosen volume. Otherwise the same
     * directory goes to com.liulishuo.filedownloader.util.FileDownloadUtils.setDefaultSaveRootPath and becomes the player data source.
     * AppPrefs stores only the internal/external flag, not the path.
     */
    private void applyPath(final boolean isIntPath) {
        String musicDir = StorageUtils.getMusicDirectory(context, isIntPath);
        if (musicDir != null) {
            // Only the external choice creates its directory; the internal directory is used as
            // returned.
            if (!isIntPath) {
                // getExternalFilesDirs exists only from KITKAT on, so older versions skip the
                // probe.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // 探测外部存储目录
                    probeExternalDirs();
                }
                File dir = new File(musicDir);
                // 如果目录不存在就创建
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }
            com.liulishuo.filedownloader.util.FileDownloadUtils.setDefaultSaveRootPath(musicDir);
            AppPrefs.setSavePath(isIntPath);

            PlayerController.setDataSource(musicDir);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void probeExternalDirs() {
        try {
            // return value ignored
            context.getExternalFilesDirs(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty volume list returns without showing anything.
     */
    public void showPopup(View view) {
        List<StorageBean> list = StorageUtils.getStorageVolumes(context);
        if (list == null) {
            return;
        }
        int size = list.size();
        if (size == 0) {
            return;
        }

        boolean isSavePath = AppPrefs.isSavePath();
        // With a single volume, its row is colored pink and checked whatever the saved flag says.
        // With more than one volume, the saved flag decides: true checks the internal row and
        // colors it pink, and false does the same for the external row. Example: one fixed and one
        // removable volume with the flag true give internal pink and checked, external dark and
        // unchecked.
        boolean isSingle = (size == 1);
        // Only the first two volumes are read. Each goes to a row by its removable flag, so two
        // non-removable volumes both write into the internal row and the second one's sizes are
        // the ones shown.
        for (int i = 0; i < list.size(); i++) {
            if (i == 2) {
                break;
            }
            StorageBean storage = list.get(i);
            if (storage.getRemovable()) {
                // The external row is also enabled here, while the internal row is only made
                // visible.
                extPathLayout.setVisibility(View.VISIBLE);
                extPathLayout.setEnabled(true);
                extPathText.setText(Html.fromHtml(context.getString(R.string.save_music_ext_path
                        , StorageUtils.formatSize(storage.getAvailableSize())
                        , StorageUtils.formatSize(storage.getTotalSize()))));
                if (isSingle) {
                    extPathText.setTextColor(AppUtils.getColor(context, R.color.pink));
                    extPathRadio.setChecked(true);
                } else {
                    extPathText.setTextColor(AppUtils.getColor(context
                            , isSavePath ? R.color.dark : R.color.pink));
                    extPathRadio.setChecked(!isSavePath);
                }
            } else {
                intPathLayout.setVisibility(View.VISIBLE);
                intPathText.setText(Html.fromHtml(context.getString(R.string.save_music_int_path
                        , StorageUtils.formatSize(storage.getAvailableSize())
                        , StorageUtils.formatSize(storage.getTotalSize()))));
                if (isSingle) {
                    intPathText.setTextColor(AppUtils.getColor(context, R.color.pink));
                    intPathRadio.setChecked(true);
                } else {
                    intPathText.setTextColor(AppUtils.getColor(context
                            , isSavePath ? R.color.pink : R.color.dark));
                    intPathRadio.setChecked(isSavePath);
                }
            }
        }
        // The popup is shown only after both rows are filled, so the radio state matches the
        // current preference.
        popupHelper.showAtCenter(view);
    }

}
