/*
 * Shows one user's profile zone: a pull-to-refresh list whose header shows the zone data and whose
 * rows are that user's playlists. onRecyclerViewReady registers with the event bus and builds the
 * adapter, header and nav bar. It then calls loadUserZone for the zone, and binds the feed count
 * either from the passed CommUser or from a community SDK profile fetch. isSelf is set in
 * loadUserZone by comparing userId with the logged-in user, and it decides whether the score is
 * synced, whether the score-convert click is wired, and whether UserChangedEvent updates anything.
 * The event bus registration is paired with the unregister in onDestroy, and the header's calls
 * are cancelled in onDetach.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.garvora.magic.R;
import com.garvora.magic.adapters.UserZoneAdapter;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.adapters.viewholder.UserZoneHeaderView;
import com.garvora.magic.adapters.viewholder.UserZoneHeaderView_;
import com.garvora.magic.callbacks.FocusCallback;
import com.garvora.magic.utils.EventBusHelper;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.Logger;
import com.garvora.magic.utils.UserManager;
import com.garvora.magic.constants.NoticeRefreshEnum;
import com.garvora.magic.constants.ScoreChangedEvent;
import com.garvora.magic.constants.NoticeRefreshEvent;
import com.garvora.magic.constants.UmengEventEnum;
import com.garvora.magic.constants.UserChangedEvent;
import com.garvora.magic.fragments.core.BasePullRecyclerFragment;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.User;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.ResultCallback;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.network.model.UserZoneResult;
import com.garvora.magic.views.popups.DescriptionPopup;
import com.garvora.magic.views.widgets.NavBar;
import com.garvora.magic.views.widgets.NavBarBack;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.responses.ProfileResponse;
import com.umeng.comm.ui.fragments.PostedFeedsFragment;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;

/**
 * Description 个人中心
 */
@EFragment(R.layout.fragment_user_zone)
public class UserZoneFragment extends BasePullRecyclerFragment {

    /**
     * Read from the "_id" argument; loadUserZone treats an empty value as an error, shows a toast
     * and pops the fragment.
     */
    @FragmentArg("_id")
    String userId;

    /**
     * Optional profile object from "obj_param"; when it is present, the community profile fetch is
     * skipped and its feedCount is bound directly.
     */
    @FragmentArg("obj_param")
    CommUser user;

    UserZoneAdapter adapter;
    /**
     * Created lazily the first time non-empty convert text arrives, then reused, so later clicks
     * show it without another request.
     */
    DescriptionPopup scoreConvertDialog;
    private UserZoneHeaderView headerView;

    @ViewById(R.id.nav_bar)
    NavBarBack navBar;
    /**
     * True only when a user is logged in and their id equals userId; stays false until
     * loadUserZone has run.
     */
    boolean isSelf = false;

    @Override
    protected void onRecyclerViewReady(final PullRecyclerView prv) {
        trackEvent(UmengEventEnum.USER_ZONE_OPEN);
        EventBusHelper.register(this);
        isSelf = false;

        LinearLayoutManager layoutManage = new LinearLayoutManager(getContext());
        prv.setLayoutManager(layoutManage);
        adapter = new UserZoneAdapter();
        prv.setAdapter(adapter);
        // Refresh and load-more are both off, which is why onRefresh and onLoadMore have empty
        // bodies.
        prv.setRefreshEnabled(false);
        prv.setLoadMoreEnabled(false);
        headerView = UserZoneHeaderView_.createView(getContext());
        // -1 and -2 are the LayoutParams values MATCH_PARENT and WRAP_CONTENT, so the header fills
        // the width and wraps its height.
        headerView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        prv.setHeaderView(headerView);
        adapter.setOnItemClickListener(new ClickableListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, Object obj, int pos) {
                // Assumes every adapter item is a Playlist, as set from zone.myPlistlist in
                // bindUserZone.
                Playlist playlist = (Playlist) obj;
                openPlaylist(playlist);
            }
        });
        navBar.setNavAlpha(300);
        navBar.setOnMenuClickListener(new NavBar.OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                popSelf();
            }
        });

        // Must run after headerView is assigned, because loadUserZone writes the ranking notice
        // state to the header.
        loadUserZone();
        // Without a passed CommUser the feed count comes asynchronously from fetchUserProfile;
        // otherwise it is bound at once.
        if (user == null) {
            fetchUserProfile();
        } else {
            bindFeedCount(user);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        notifyMainTabChange(true);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (headerView != null) {
            headerView.cancelCalls();
        }
    }

    void loadUserZone() {
        // Reset so that an empty userId leaves the fragment in the not-self state.
        isSelf = false;
        if (TextUtils.isEmpty(userId)) {
            showToast(getString(R.string.hy_act_error));
            popSelf();
        } else {
            User currUser = UserManager.getUser();
            // A null current user (not logged in) makes this false, so the zone is shown as
            // someone else's.
            isSelf = currUser != null && AppUtils.isEqual(userId, currUser.id);
            startLoading();
            Call<UserZoneResult> call = ApiClient.getInstance().fetchHomeZone(userId);
            // Registered through addCall alongside the enqueue below.
            addCall(call);
            call.enqueue(new ResultCallback<UserZoneResult>() {
                @Override
                public void onSuccess(UserZoneResult data) {
                    stopLoading();
                    // Success path: the loading state is cleared first, then the header, nav bar
                    // and list are filled.
                    bindUserZone(data);
                }

                @Override
                public void onResult(Result result) {
                    // Failure path: the message carried in result.des is shown as a toast.
                    showToastAfterStop(result.des);
                }
            });
        }

        // Runs even when userId was empty and popSelf was called; the header simply picks up the
        // stored ranking notice state.
        if (UserManager.hasRankingNotice()) {
            // 有未读排行榜通知
            headerView.setRankingNoticeState(UserManager.getRankingNotice());
        }
    }

    /**
     * 监听消息通知
     */
    public void onEvent(NoticeRefreshEvent event) {
        Logger.d("**********小红点标记******UserZoneFragment******");
        // The null check covers events that arrive before the header exists; only RANKING notices
        // turn the header's marker on.
        if (headerView != null && event.type == NoticeRefreshEnum.RANKING) {
            headerView.setRankingNoticeState(true);
        }
    }

    private void bindUserZone(UserZoneResult zone) {
        headerView.bindZone(zone, isSelf);
        if (isSelf) {
            // For the viewer's own zone the score is cached locally and ScoreChangedEvent is
            // posted so other listeners can refresh their display.
            UserManager.setUserScore(zone.getUserScore());
            EventBusHelper.post(new ScoreChangedEvent());
            headerView.setOnScoreConvertClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the score-convert control loads or reuses the convert description
                    // popup, anchored on the tapped view.
                    dispatchViewCreated(v);
                }
            });
        }
        boolean isVip = zone.mIsVip();
        // VIP users get the VIP icon beside their name in the title; others get 0 in place of the
        // drawable.
        if (isVip) {
            navBar.setTitleRightIcon(zone.getName(), R.drawable.ic_vip_user);
        } else {
            navBar.setTitleRightIcon(zone.getName(), 0);
        }
        adapter.setData(zone.myPlistlist);
    }

    public void onEvent(UserChangedEvent event) {
        // Only the viewer's own zone reacts, refreshing the title and head image from the stored
        // user.
        if (isSelf) {
            User currUser = UserManager.getUser();
            navBar.setTitle(currUser.name);
            headerView.loadHeadImage(currUser.headImgUrl);
        }
    }

    private void openPlaylist(Playlist playlist) {
        startLoading();
        Bundle bundle = new Bundle();
        // PlaylistFragment receives the playlist id under "_id" and whether the playlist belongs
        // to the viewer under "ismy".
        bundle.putString("_id", playlist.id);
        boolean ismy = (boolean) isSelf;
        bundle.putBoolean("ismy", ismy);
        stopLoading();
        PlaylistFragment fragment = ((PlaylistFragment_.PlaylistBuilder) PlaylistFragment_.builder()
                .arg(bundle))
                .create();
        // The new fragment shows itself on the hosting activity rather than through addFragment.
        fragment.showFragment(getActivity());
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onRecyclerViewReady so that events stop arriving after
        // destruction.
        EventBusHelper.unregister(this);
    }

    private void fetchUserProfile() {
        // Asks the community SDK for the profile of userId with the SELF_ACCOUNT source; onStart
        // does nothing.
        CommunityFactory.getCommSDK(getContext()).fetchUserProfile(userId, Source.SELF_ACCOUNT.toString(), new Listeners.FetchListener<ProfileResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(ProfileResponse profileResponse) {
                handleProfile(profileResponse);
            }

            public void handleProfile(ProfileResponse profileResponse){
                // A null response is ignored, which leaves the header's feed info unset.
                if ( profileResponse != null) {
                    bindFeedCount(profileResponse.result);
                }
            }
        });
    }

    /**
     * Gives the header the feed count as text, a click handler that opens that user's posted
     * feeds, and a focus callback that follows or unfollows them; it does nothing while the header
     * or user is null.
     */
    private void bindFeedCount(final CommUser user) {
        if (headerView != null && user != null) {
            headerView.setNewsInfo("" + user.feedCount,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//feed 跳转
                           PostedFeedsFragment fragment = PostedFeedsFragment.newInstance(user);
                            fragment.setOnResultListener(new Listeners.OnResultListener() {
                                @Override
                                public void onResult(int i) {
                                    // When the feeds fragment reports a result, the back stack is
                                    // popped, which removes the fragment added by addFragment.
                                    getFragmentManager().popBackStack();
                                }
                            });
                            addFragment(fragment);
                        }
                    }, new FocusCallback() {
                        @Override
                        public void onFocus(boolean focus) {
                            setFollowState(user, focus);
                        }
                    });
        }
    }

    private void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Adds the fragment into R.id.container, tagged with its class name, on top of this one;
        // addToBackStack lets back navigation remove it.
        transaction.add(R.id.container, fragment, fragment.getClass().getName());
        transaction.addToBackStack(null);
        // commitAllowingStateLoss does not throw if the state has already been saved, at the cost
        // of losing this transaction on restore.
        transaction.commitAllowingStateLoss();
    }

    private void setFollowState(CommUser currentUser, boolean isFollow) {
        // true sends followUser and false sends cancelFollowUser; both completion handlers ignore
        // the response.
        if (isFollow) {
            CommunityFactory.getCommSDK(getContext()).followUser(currentUser, new Listeners.SimpleFetchListener<Response>() {
                @Override
                public void onComplete(Response commResults) {
                    handleResponse(commResults);
                }

                public void handleResponse(Response commResults){

                }
            });
        } else {
            CommunityFactory.getCommSDK(getContext()).cancelFollowUser(currentUser, new Listeners.SimpleFetchListener<Response>() {
                public void onComplete(Response response) {
                    handleResponse(response);
                }

                public void handleResponse(Response response){

                }
            });
        }
    }

    private void dispatchViewCreated(final View view) {
        // Once the popup exists, the convert text it already holds is shown again without a new
        // request.
        if (scoreConvertDialog != null) {
            scoreConvertDialog.show(view);
            return;
        }
        showLoading();
        Call<Result> call = ApiClient.getInstance().getScoreConvertInfo();
        addCall(call);
        call.enqueue(new ResultCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                hideLoading();
                // The server's description text becomes the popup content; an empty text means no
                // popup is shown.
                showScoreConvert(view, data.des);
            }

            @Override
            public void onResult(Result result) {
                showToastAfterStop(result.des);
            }
        });
    }

    private void showScoreConvert(View view, String content) {
        // Empty content is skipped entirely, so the dialog stays null and the next click requests
        // the text again.
        if (!TextUtils.isEmpty(content)) {
            if (scoreConvertDialog == null) {
                scoreConvertDialog = new DescriptionPopup(getContext());
            }
            scoreConvertDialog.setTitleAndContent(R.string.hy_socre_convert_title , content);
            scoreConvertDialog.show(view);

        }
    }


}
