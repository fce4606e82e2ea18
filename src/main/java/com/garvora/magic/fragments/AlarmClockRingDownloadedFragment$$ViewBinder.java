/*
 * Butter Knife binder for the downloaded-rings screen. The base pull-list binder binds its views
 * first, then this one fills the fragment's nav bar, OK button and empty-tips fields from source.
 * A debounced click on OK calls doFinish, and unbind clears those fields and detaches the click
 * listener.
 */
package com.garvora.magic.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class AlarmClockRingDownloadedFragment$$ViewBinder<T extends AlarmClockRingDownloadedFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		return new DownloadedFragmentUnbinder<T>(target, finder, source);
	}

	protected static class DownloadedFragmentUnbinder<T extends AlarmClockRingDownloadedFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
		/**
		 * Kept so unbind can remove the click listener after the fragment's btnOk field has been
		 * cleared.
		 */
		private View btnOkView;

		protected DownloadedFragmentUnbinder(final T target, Finder finder, Object source) {
			super(target, finder, source);

			target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
			View view;
			view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'doFinish'");
			target.btnOk = view;
			btnOkView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.doFinish();
				}
			});
			target.tvEmptyTips = finder.findRequiredView(source, R.id.tvEmptyTips, "field 'tvEmptyTips'");
		}

		@Override
		public void unbind() {
			// Read before super.unbind() so that the fields below are nulled on the reference held
			// before the base class runs its own cleanup.
			final T target = this.target;
			super.unbind();
			target.navBarBack = null;
			target.btnOk = null;
			target.tvEmptyTips = null;

			btnOkView.setOnClickListener(null);
			btnOkView = null;
		}
	}
}
