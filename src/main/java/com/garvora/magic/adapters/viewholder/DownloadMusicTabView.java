/*
 * A tab header holding a title and a "new" marker icon. Both fields are assigned only after the
 * tab_download_music layout is inflated, so the setters need a view made by a build method or
 * inflated from XML.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * The annotation names the layout that the subclass DownloadMusicTabView_ inflates into this
 * LinearLayout.
 */
@EViewGroup(R.layout.tab_download_music)
public class DownloadMusicTabView extends LinearLayout {

    @ViewById
    TextView title;

    @ViewById
    ImageView newIcon;


    public DownloadMusicTabView(Context context) {
        super(context);
    }

    public DownloadMusicTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadMusicTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden marker also gives up its space in the layout.
     */
    public void setNewVisible(boolean visible) {
        newIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * This overload resolves a string resource id, while the String overload shows the text as
     * given.
     */
    public void setTitle(@StringRes int titleRes) {
        title.setText(titleRes);
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
