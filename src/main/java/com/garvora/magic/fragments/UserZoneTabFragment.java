/*
 * Shows one user's profile space. The arguments supply the user id, the fragment decides whether
 * this is the logged-in user, and it fetches the zone data to fill the header, the follow and chat
 * buttons, and the music tab. A two-page ViewPager with music and tribe tabs sits under a
 * ScrollableLayout. The layout's helper is pointed at whichever tab is visible, and the scroll
 * progress fades in the navigation bar. Following goes through the API, then the local prefs, then
 * an event-bus broadcast. The fragment also listens on the bus for profile edits and for focus
 * changes made elsewhere, and it unregisters in onDestroy.
 */
package com.garvora.magic.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.constants.NoticeRefreshEnum;
import com.garvora.hy_comm_libs.constants.NoticeRefreshInfo;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.ChatStartParamHolder;
import com.garvora.magic.constants.CollectFocusEnum;
import com.garvora.magic.constants.CollectFocusInfo;
import com.garvora.magic.constants.Constants;
import com.garvora.magic.constants.UserEditedEvent;
import com.garvora.magic.constants.FlagPair;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.ui.adapters.viewholders.UserZoneTabHeaderView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.network.model.UserZoneResult;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.rebuild.scrollablelayout.ScrollableLayout;
import com.hyphenate.easeui.domain.ChatStartParam;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 用户空间
 */
public class UserZoneTabFragment extends BaseFragment {

    @BindView(R.id.slContent)
    ScrollableLayout slContent;
    @BindView(R.id.tvHeadTitle)
    TextView         tvHeadTitle;
    @BindView(R.id.viewHeader)
    UserZoneTabHeaderView viewHeader;
    @BindView(R.id.viewTab)
    TabLayout             viewTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.btnFocus)
    ImageView btnFocus;
    @BindView(R.id.btnOpenChat)
    View      btnOpenChat;
    @BindView(R.id.viewNav)
    View      viewNav;

    /**
     * The two tab fragments are created once in initViews and handed out by TabPagerAdapter, so
     * the pager and the scroll helper share the same instances.
     */
    private UserZoneTabMusicFragment musicFragment;
    private UserZoneTabTribeFragment tribeFragment;

    /**
     * Read from "key_is_boolean". When it is true, the header is never told the profile was opened
     * from the personal center.
     */
    private boolean         isBoolean;
    private String          userId;
    /**
     * True only when someone is logged in and the logged-in id equals userId. It decides the
     * button visibility, the tab titles and whether profile edits are applied.
     */
    private boolean         isSelf;
    private boolean         fromChat;
    /**
     * Cached from the zone result so btnOpenChat can build the chat start parameters.
     */
    private String          userName;
    private String          headImgUrl;
    private TabPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_zone_tab;
    }

    @Override
    protected void initViews() {
        setImmersive(true);
        EventBusHelper.register(this);

        // event
        setPageName(UiPageTitles.USER_ZONE);
        showToastText("USER_ZONE_OPEN");
        musicFragment = new UserZoneTabMusicFragment();
        tribeFragment = new UserZoneTabTribeFragment();
        // tab
        pagerAdapter = new TabPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // The pager has only two pages, so a limit of 2 keeps both tab fragments alive while the
        // user switches between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The tribe tab is bound on every selection of page 1, not when it is created, so
                // it loads only once the user actually views it.
                if (position == 1 && tribeFragment != null) {
                    tribeFragment.bindUser(userId, isSelf);
                }
                // The ScrollableLayout asks its helper for the current scrollable child, so the
                // child must follow the selected tab or the header would collapse against the
                // hidden list.
                slContent.getHelper().setScrollableChild(position == 0 ? musicFragment : tribeFragment);

                // event
                showToastText(position == 0 ? "cy_user_zt_m" : "cy_user_zt_t");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewTab.setupWithViewPager(viewPager);
        viewHeader.setOnNewsClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the header's news area jumps to the tribe tab, which runs
                // onPageSelected and binds that tab.
                if (viewPager.getCurrentItem() != 1) {
                    viewPager.setCurrentItem(1, true);
                }
            }
        });
        // onPageSelected does not fire for the page shown at start, so the music tab is set as the
        // scrollable child here.
        slContent.getHelper().setScrollableChild(musicFragment);

        // fade in the navigation bar while the header scrolls away
        slContent.setOnScrollListener(new ScrollableLayout.OnScrollListener() {

            @Override
            public void onScroll(int currentY, int maxY) {
                // Once the header has fully scrolled away, the bar is opaque and the title is
                // shown.
                if (currentY >= maxY) {
                    if (viewNav != null) {
                        viewNav.setBackgroundColor(Color.argb(255, 40, 40, 40));
                    }
                    if (tvHeadTitle != null) {
                        tvHeadTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (tvHeadTitle != null) {
                        tvHeadTitle.setVisibility(View.GONE);
                    }
                    // The bar's alpha grows linearly with scroll progress. For example, currentY
                    // 100 of maxY 400 gives 0.25 × 255 = 63.75, which becomes alpha 63.
                    float alpha = (((float) currentY) / maxY) * 255;
                    if (viewNav != null) {
                        viewNav.setBackgroundColor(Color.argb((int) alpha, 40, 40, 40));
                    }
                }
            }
        });
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle arguments) {
        if (arguments != null) {
            userId = arguments.getString("_id");
            isBoolean = arguments.getBoolean("key_is_boolean");
            fromChat = arguments.getBoolean("key_ischat");
        }

        User loginUser = AppPrefs.getUser();
        // If no one is logged in, isSelf is false, so the page is treated as another user's
        // profile.
        isSelf = loginUser != null && AppUtils.equalsSafe((Object) userId, (Object) loginUser.id);
        loadUserZone();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        musicFragment = null;
        tribeFragment = null;
        pagerAdapter = null;

        EventBusHelper.post(new NoticeRefreshInfo(NoticeRefreshEnum.refresh_count));
    }

    void loadUserZone() {
        // Without a user id there is nothing to fetch, so an error is shown and the page closes.
        if (TextUtils.isEmpty(userId)) {
            showLogMessage(getString(R.string.hy_act_error));
            goBack();
            return;
        }
        showLoading();
        Call<UserZoneResult> call = ApiService.getApi().fetchHomeZoneV4(userId);
        addCall(call);
        call.enqueue(new ApiCallback<UserZoneResult>() {

            @Override
            public void onSuccess(UserZoneResult userZoneResult) {
                hideLoading();
                bindUserInfo(userZoneResult);
            }

            @Override
            public void onResult(Result model) {
                hideLoading();
                showLogMessage(model.des);
            }
        });
    }

    /**
     * Fills the header, the focus and chat buttons, the music tab and the title from the zone
     * response.
     */
    private void bindUserInfo(final UserZoneResult result) {
        // The response can arrive after the fragment has been detached, and then nothing is
        // touched.
        if (!isAdded()) {
            return;
        }
        // Example: a result with a non-empty singer id and isBoolean false gives
        // fromPersonalCenter = true.
        boolean fromPersonalCenter = !TextUtils.isEmpty(result.getSingerId()) && !isBoolean;
        userName = result.getName();
        headImgUrl = result.getHeadImgUrl();
        viewHeader.bindZone(result, isSelf, fromPersonalCenter);
        btnFocus.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        // For another user's profile, a result without a user object ends binding here, so the
        // chat button, the music tab and the title keep their previous state.
        if (!isSelf) {
            if (result.user == null) {
                return;
            }
            refreshFocusState(result.user.id);
            // This listener replaces the one bound to btnFocus, so from now on taps toggle focus
            // using the id from the zone result instead of userId.
            btnFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFocus(result.user.id);
                }
            });
        }
        // Chat is hidden on your own profile and when the page was opened from a chat.
        btnOpenChat.setVisibility(fromChat || isSelf ? View.GONE : View.VISIBLE);
        if (musicFragment != null) {
            musicFragment.setUserInfo(userId, result, isSelf);
        }
        tvHeadTitle.setText(userName);
    }

    /**
     * The checks run in order. With no login, a login request is posted. With no userId, nothing
     * happens. Following yourself shows a toast. Otherwise the locally stored focus state chooses
     * between the unfollow call and the follow call.
     */
    private void toggleFocus(final String uid) {
        final User user = AppPrefs.getUser();
        if (user == null) {
            EventBusHelper.post(new LoginStateAction());
            return;
        }
        if (userId == null) {
            return;
        }
        if (user.id.equals(uid)) {
            showToastRes(R.string.hy_focus_self);
            return;
        }
        if (AppPrefs.isFocused(Constants.FOCUS_TYPE.USER, uid)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("to_uid", uid);
            Call<Result> call = ApiService.getApi().deleteFocusUser(user.id, params);
            addCall(call);
            call.enqueue(new ApiCallback<Result>() {

                @Override
                public void onSuccess(Result result) {
                    // Local prefs are updated only after the server succeeds, so they stay in step
                    // with the server.
                    AppPrefs.removeFocus(Constants.FOCUS_TYPE.USER, uid);
                    EventBusHelper.post(new CollectFocusInfo(CollectFocusEnum.FocusUser));
                    showToastRes(R.string.hy_focused_cancle);
                    // The argument is the state before the toggle: true because the user was
                    // followed until now.
                    onFocusChanged(true);
                }

                @Override
                public void onResult(Result model) {
                    showLogMessage(model.des);
                }
            });
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("to_uid", uid);
            Call<Result> call = ApiService.getApi().addFocusUser(user.id, params);
            addCall(call);
            call.enqueue(new ApiCallback<Result>() {

                @Override
                public void onSuccess(Result result) {
                    AppPrefs.addFocus(Constants.FOCUS_TYPE.USER, uid);
                    EventBusHelper.post(new CollectFocusInfo(CollectFocusEnum.FocusUser));
                    showToastRes(R.string.hy_focused);
                    onFocusChanged(false);
                }

                @Override
                public void onResult(Result model) {
                    showLogMessage(model.des);
                }
            });
        }
    }

    /**
     * isFocused is the state before the change, so the icon and the fan count are set for the
     * opposite state. The logged event is USER_FOCUS_DEL when it is true and USER_FOCUS_ADD when
     * it is false.
     */
    public void onFocusChanged(boolean isFocused) {
        if (isAdded()) {
            setFocusIcon(!isFocused);
            viewHeader.updateFansCount(!isFocused);

            AppUtils.logEvent(getContext(), isFocused ? "USER_FOCUS_DEL" : "USER_FOCUS_ADD");
        }
    }

    private void refreshFocusState(String userId) {
        setFocusIcon(AppPrefs.isFocused(Constants.FOCUS_TYPE.USER, userId));
    }

    /**
     * The icon is based on the state passed in, so callers must pass the current (post-change)
     * focus state.
     */
    private void setFocusIcon(boolean isFocused) {
        btnFocus.setImageResource(isFocused ? R.drawable.cy_btn_focused : R.drawable.cy_btn_focus_un);
    }

    @OnClick(R.id.btnNavBack)
    void btnNavBack() {
        goBack();
    }

    @OnClick(R.id.btnFocus)
    void btnFocus() {
        toggleFocus(userId);
    }

    @OnClick(R.id.btnOpenChat)
    void btnOpenChat() {
        // userName is set only once the zone has loaded, so taps made before that do nothing.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userName)) {
            EventBusHelper.post(new ChatStartParamHolder(new ChatStartParam(userId, userName, headImgUrl)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserEditedEvent model) {
        // Only your own profile reflects edits, and it re-reads the logged-in user from prefs.
        if (isSelf) {
            User user = AppPrefs.getUser();
            viewHeader.bindUser(user);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagPair pair) {
        // Only pairs whose firstFlag is false are handled, and secondFlag is passed on as the
        // state before the change.
        if (!pair.firstFlag) {
            onFocusChanged(pair.secondFlag);
        }
    }

    /**
     * A fixed two-page adapter that returns the tab fragments held by the outer class instead of
     * creating new ones.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        private TabPagerAdapter() {
            super(getChildFragmentManager());
        }

        public BaseFragment getFragment(int position) {
            BaseFragment fragment;
            // Any position other than 0 or 1 falls back to the music tab.
            switch (position) {
                case 0:
                    fragment = musicFragment;
                    break;
                case 1:
                    fragment = tribeFragment;
                    break;
                default:
                    fragment = musicFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // getString needs an attached fragment. When it is detached, a fixed literal title is
            // returned for every position.
            if (isAdded()) {
                switch (position) {
                    case 0:
                        return getString(isSelf ? R.string.cy_user_zone_tab_music_my : R.string.cy_user_zone_tab_music);
                    case 1:
                        return getString(isSelf ? R.string.cy_user_zone_tab_tribe_my : R.string.cy_user_zone_tab_tribe);
                }
            }

            return "TA的音乐";
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }
    }
}
