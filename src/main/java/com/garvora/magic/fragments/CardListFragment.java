/*
 * Declares a card list screen on the pull-list base fragment, bound to the fragment_card_list
 * layout, whose ready, refresh and load-more callbacks all do nothing.
 */
package com.garvora.magic.fragments;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.BasePullListFragment;
import com.garvora.magic.views.widgets.ListViewPlus;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_card_list)
public class CardListFragment extends BasePullListFragment {

    @Override
    protected void onListReady(ListViewPlus listViewPlus) {

    }

    @Override
    protected void onRefresh(ListViewPlus listViewPlus) {

    }

    @Override
    protected void onLoadMore(ListViewPlus listViewPlus) {

    }

}
