/*
 * Hosts a single fragment chosen by the "openhy" bundle in the intent extras, whose int "type"
 * from 1 to 8 picks the fragment. Most fragments get that bundle as their arguments; types 6 and 7
 * first wrap the bundle's "_id" into an "obj_param" entry. Type 4 instead keeps the bundle's Music
 * in currentMusic, because its fragment gets no arguments. showFragment makes each hosted
 * fragment's back click finish the activity. Missing extras, a missing bundle or an unmatched type
 * leave the container empty.
 */
package com.garvora.magic.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garvora.magic.R;
import com.garvora.magic.fragments.BookListFragment;
import com.garvora.magic.fragments.ComplainFragment;
import com.garvora.magic.fragments.PlaylistFragment;
import com.garvora.magic.fragments.SongDetailNewFragment;
import com.garvora.magic.fragments.UserZoneTabFragment;
import com.garvora.magic.fragments.WebFragment;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.hy_cy.fragments.CyFeedDetailFragment;
import com.garvora.magic.hy_cy.fragments.CyTribeFeedsFragment;
import com.garvora.magic.hy_cy.models.CyFeedDetailInfo;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.models.Music;

public class UmengToHyFragmentActivity extends FragmentActivity {
	private Fragment currentFragment;
	/**
	 * Set only for type 4, from the bundle's "obj_param".
	 */
	private Music currentMusic;

	public void setCurrentMusic(Music currentMusic) {
		this.currentMusic = currentMusic;
	}

	public Music getCurrentMusic() {
		return currentMusic;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_umeng_to_hy);
		routeIntent();
	}

	private void routeIntent() {
		if (getIntent() == null || getIntent().getExtras() == null)
			return;
		Bundle openHy = getIntent().getExtras().getBundle("openhy");
		if (openHy == null) {
			return;
		}
		// getInt returns 0 when "type" is absent, and 0 matches no case, so nothing is shown.
		int type = openHy.getInt("type");
		switch (type) {
			case 1:
				UserZoneTabFragment userZoneTabFragment = new UserZoneTabFragment();
				userZoneTabFragment.setArguments(openHy);
				showFragment(userZoneTabFragment);
				break;
			//用户或者系统播放列表
			case 2:
				PlaylistFragment playlistFragment = new PlaylistFragment();
				playlistFragment.setArguments(openHy);
				showFragment(playlistFragment);
				break;
			//精选画本
			case 3:
				// Unlike the other types, this fragment gets no arguments.
				BookListFragment bookListFragment = new BookListFragment();
				showFragment(bookListFragment);
				break;
			//音乐详情页
			case 4:
				Music music = (Music) openHy.getSerializable("obj_param");
				setCurrentMusic(music);
				showFragment(new SongDetailNewFragment());
				break;
			case 5:
				WebFragment webFragment = new WebFragment();
				webFragment.setArguments(openHy);
				showFragment(webFragment);
				break;
			//广场某个帖子详情页
			case 6:
				String feedId = openHy.getString("_id");
				// The id is wrapped with an empty second value and stored as "obj_param" in the
				// same bundle, replacing any earlier entry before it becomes the arguments.
				CyFeedDetailInfo cyFeedDetailInfo = new CyFeedDetailInfo(feedId, "");
				CyFeedDetailFragment cyFeedDetailFragment = new CyFeedDetailFragment();
				openHy.putSerializable("obj_param", cyFeedDetailInfo);
				cyFeedDetailFragment.setArguments(openHy);
				showFragment(cyFeedDetailFragment);
				break;
			//广场某一部落主页
			case 7:
				String tribeId = openHy.getString("_id");
				CyTribeFeedsFragment cyTribeFeedsFragment = new CyTribeFeedsFragment();
				CyTribeInfoBase cyTribeInfo = new CyTribeInfoBase(tribeId, "");
				openHy.putSerializable("obj_param", cyTribeInfo);
				cyTribeFeedsFragment.setArguments(openHy);
				showFragment(cyTribeFeedsFragment);
				break;
			//反馈
			case 8:
				ComplainFragment complainFragment = new ComplainFragment();
				complainFragment.setArguments(openHy);
				showFragment(complainFragment);
				break;
		}
	}

	/**
	 * Sets the back listener first, even when the fragment is already current. The current
	 * fragment is hidden; a fragment is added under its class name as tag when no fragment has
	 * that tag, and shown otherwise. commitAllowingStateLoss lets the commit go ahead after state
	 * is saved without throwing.
	 */
	public void showFragment(BaseFragment fragment) {
		fragment.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		if (currentFragment != fragment) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			if (currentFragment != null) {
				fragmentTransaction.hide(currentFragment);
			}

			if (fragmentManager.findFragmentByTag(fragment.getClass().getName()) == null) {
				fragmentTransaction.add(R.id.container,
						fragment, fragment.getClass().getName());
			} else {
				fragmentTransaction.show(fragment);
			}
			fragmentTransaction.commitAllowingStateLoss();
			currentFragment = fragment;
		}
	}
}
