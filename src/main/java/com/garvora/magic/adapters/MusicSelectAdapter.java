/*
 * Shows music as checkable rows and tracks the checked ones in a map keyed by music id. An
 * optional IntCallback receives the selected count after every change made through updateSelection
 * or clearSelection. A tap toggles the row's checkbox and passes its new state on, and rows bound
 * later are checked by looking their id up in the map.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.callbacks.IntCallback;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.ui.adapters.viewholders.MusicSelectItemView;

import java.util.HashMap;
import java.util.Map;

public class MusicSelectAdapter extends ClickableListAdapter {
    private Map<String, Music> selectedMusics = new HashMap<>();
    private IntCallback selectionListener;
    private boolean showDownload;

    @Override
    protected void onBindItem(View view, Object item, int position) {
        bindItemView((MusicSelectItemView) view, (Music) item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup container, int viewType) {
        return createItemView(container, viewType);
    }

    protected MusicSelectItemView createItemView(ViewGroup container, int viewType) {
        return new MusicSelectItemView(container.getContext());
    }

    protected void bindItemView(MusicSelectItemView view, Music music, int position) {
        view.bindMusic(music, selectedMusics.containsKey(music.id));
        if (showDownload) {
            // Only in download mode, which enableDownloadMode turns on and nothing here turns off,
            // does each row show whether its track is downloaded.
            view.setDownloaded(music.haveDownload());
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getCbCheck().toggle();
                updateSelection(music, view.getCbCheck().isChecked());
            }
        });
    }

    /**
     * 更新选中的项
     */
    public void updateSelection(Music music, boolean select) {
        if (select) {
            // Keying by id means selecting the same track twice keeps one entry, and the count
            // stays the same.
            selectedMusics.put(music.id, music);
        } else {
            selectedMusics.remove(music.id);
        }
        if (selectionListener != null) {
            selectionListener.onValue(getSelectedCount());
        }
    }

    public void clearSelection() {
        selectedMusics.clear();
        if (selectionListener != null) {
            selectionListener.onValue(getSelectedCount());
        }
    }

    private int getSelectedCount() {
        return selectedMusics.size();
    }

    public Map<String, Music> getSelectedMusics() {
        // Returns the field itself, so changes by the caller alter the adapter's selection without
        // notifying the listener.
        return selectedMusics;
    }

    public void setSelectionListener(IntCallback selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * 下载模式
     */
    public void enableDownloadMode() {
        this.showDownload = true;
    }
}
