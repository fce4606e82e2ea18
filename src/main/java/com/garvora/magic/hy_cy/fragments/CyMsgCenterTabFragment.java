/*
 * Presents one user's message centre as four pages in a ViewPager tied to a TabLayout, plus a back
 * button. initViews reads the user id, creates the page fragments and gives them to a pager
 * adapter on the child fragment manager, from which the tabs take their titles. loadPage passes
 * the id to the page at a given position. It runs once after the first layout and then on every
 * page selection.
 */
package com.garvora.magic.hy_cy.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garvora.magic.R;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;

/**
 * The community message centre of one user (the "_id" argument): comments, @-mentions, notices
 * and chats, one tab each. A tab loads the user's messages when it is first shown.
 */
public class CyMsgCenterTabFragment extends BaseFragment {

    private ViewPager viewPager;

    /**
     * Stays null when the fragment has no arguments, and then loadPage does nothing.
     */
    private String userId;

    /**
     * Built once in initViews; the pager adapter hands out these same instances, so loadPage talks
     * to the pages on screen.
     */
    private CyMsgCenterTabCommentFragment commentFragment;
    private CyMsgCenterTabAtFragment atFragment;
    private CyMsgCenterTabNoticeFragment noticeFragment;
    private CyMsgCenterTabChatFragment chatFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_msg_center_tab;
    }

    @Override
    protected void initViews() {
        setPageName(UiPageTitles.PAGE_DRAWER_OPEN_MESSAGES);
        if (getArguments() != null) {
            userId = getArguments().getString("_id");
        }
        rootView.findViewById(R.id.btnNavBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        commentFragment = new CyMsgCenterTabCommentFragment();
        atFragment = new CyMsgCenterTabAtFragment();
        noticeFragment = new CyMsgCenterTabNoticeFragment();
        chatFragment = new CyMsgCenterTabChatFragment();

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // Keeps all four pages alive, so a tab loaded once keeps its list.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new MsgPagerAdapter());
        // Fires on a change of page, not for the page shown first.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                loadPage(position);
            }
        });
        ((TabLayout) rootView.findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        // The child pages are attached after this returns.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                // viewPager is null once onDestroy has run, so a runnable still pending then does
                // nothing.
                if (viewPager != null) loadPage(viewPager.getCurrentItem());
            }
        });
    }

    /**
     * Each list loads only on its first call; the chat page keeps itself up to date.
     */
    private void loadPage(int position) {
        if (!isAdded() || userId == null) return;
        // Position 3, the chat page, has no case and so gets no id here.
        switch (position) {
            case 0:
                commentFragment.setFeedId(userId);
                break;
            case 1:
                atFragment.loadWithId(userId);
                break;
            case 2:
                noticeFragment.loadWithId(userId);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewPager = null;
    }

    /**
     * Uses the child fragment manager, so the four pages are managed as children of this fragment.
     */
    private class MsgPagerAdapter extends FragmentPagerAdapter {

        private MsgPagerAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 map in tab order; any other position returns the chat page.
            switch (position) {
                case 0:
                    return commentFragment;
                case 1:
                    return atFragment;
                case 2:
                    return noticeFragment;
                default:
                    return chatFragment;
            }
        }

        @Override
        public int getCount() {
            // Must match the four page fields above and the four titles below.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Same order as getItem, so each tab's title names its page; position indexes this
            // array directly.
            int[] titles = {R.string.cy_msg_center_tab_comment, R.string.cy_msg_center_tab_at,
                    R.string.cy_msg_center_tab_notice, R.string.cy_msg_center_tab_chat};
            return getString(titles[position]);
        }
    }
}
