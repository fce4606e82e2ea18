/*
 * Shows the current song's name, singers and remark, plus its lyric or an empty-lyric message,
 * refreshing after views bind and again on each onDataReceived.
 */
package com.garvora.magic.fragments;

import android.text.TextUtils;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.BaseFragment;
import com.garvora.magic.models.Music;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 【歌曲详情】中的歌词页
 */
@EFragment(R.layout.fragment_song_detail_lyric)
public class SongDetailLyricFragment extends BaseFragment {

    @ViewById(R.id.tvLyric)
    TextView lyricView;
    @ViewById(R.id.tvSingerName)
    TextView singerNameView;

    Music music;

    @AfterViews
    void refreshViews(){
        // Reads the current song again on every call rather than using onDataReceived's argument,
        // and returns early while views are unbound or no song is set.
        music = getCurrentMusic();
        if (singerNameView == null || music == null){
            return;
        }

        singerNameView.setText(
                music.name + " - " + music.getAllSinger() +"\n"+music.returnRemark());
        String lyric = music.getLyric();
        // A null or empty lyric shows the data_empty_lyric string instead.
        lyricView.setText(TextUtils.isEmpty(lyric) ? getString(R.string.data_empty_lyric) : lyric);
    }

    @Override
    public void onDataReceived(Object data) {
        refreshViews();
    }
}
