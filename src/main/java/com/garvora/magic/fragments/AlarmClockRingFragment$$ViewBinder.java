/*
 * Butter Knife binder for the ring-picker screen. It fills the fragment's nav bar, tips text and
 * list fields from source and wires a debounced click on the OK button to doFinish. The unbinder
 * keeps the target so that unbind can clear those fields, detach the listener and then drop the
 * target.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class AlarmClockRingFragment$$ViewBinder<T extends AlarmClockRingFragment> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		return new AlarmClockRingFragmentUnbinder<T>(target, finder, source);
	}

	protected static class AlarmClockRingFragmentUnbinder<T extends AlarmClockRingFragment> implements Unbinder {
		protected T target;
		/**
		 * OK has no field on the fragment, only a click handler, so the view is kept here to
		 * remove that listener in unbind.
		 */
		private View btnOkView;

		protected AlarmClockRingFragmentUnbinder(final T target, Finder finder, Object source) {
			this.target = target;

			target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
			target.tvTips = finder.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
			target.rvList = finder.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
			View view;
			view = finder.findRequiredView(source, R.id.btnOk, "method 'doFinish'");
			btnOkView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.doFinish();
				}
			});
		}

		@Override
		public void unbind() {
			final T target = this.target;
			// A second unbind finds the target already null and throws.
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}
			target.navBarBack = null;
			target.tvTips = null;
			target.rvList = null;

			btnOkView.setOnClickListener(null);
			btnOkView = null;
			this.target = null;
		}
	}
}
