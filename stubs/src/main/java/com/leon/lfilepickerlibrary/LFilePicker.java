// Stand-in for LFilePicker: opens a file list (FilePickerActivity) and returns the picked paths under "paths".
package com.leon.lfilepickerlibrary;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;

public class LFilePicker {
    private Fragment fragment;
    private int requestCode;
    private String title;
    private boolean multiMode = true;
    private String[] fileFilter;
    private String startPath;

    public LFilePicker withSupportFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public LFilePicker withTitle(String title) {
        this.title = title;
        return this;
    }

    public LFilePicker withMutilyMode(boolean multiMode) {
        this.multiMode = multiMode;
        return this;
    }

    public LFilePicker withFileFilter(String[] fileFilter) {
        this.fileFilter = fileFilter;
        return this;
    }

    public LFilePicker withStartPath(String startPath) {
        this.startPath = startPath;
        return this;
    }

    public void start() {
        // Without a support fragment that is attached to an activity, nothing opens and no result
        // comes back; LFilePicker itself can also be started from an Activity or a plain Fragment.
        if (fragment == null || fragment.getActivity() == null) return;
        Intent intent = new Intent(fragment.getActivity(), FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.EXTRA_TITLE, title);
        intent.putExtra(FilePickerActivity.EXTRA_MULTI, multiMode);
        intent.putExtra(FilePickerActivity.EXTRA_FILTER, fileFilter);
        intent.putExtra(FilePickerActivity.EXTRA_START, startPath != null ? startPath
                : Environment.getExternalStorageDirectory().getAbsolutePath());
        fragment.startActivityForResult(intent, requestCode);
    }
}
