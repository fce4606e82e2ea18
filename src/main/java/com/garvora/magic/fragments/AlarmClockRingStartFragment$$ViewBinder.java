/*
 * Butter Knife binder for the alarm-ringing screen. The unbinder fills the fragment's time text,
 * tips text and arrow image from source, and unbind sets them back to null. It wires no click
 * handlers, and a second unbind throws because the first one drops the target.
 */
package com.garvora.magic.fragments;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class AlarmClockRingStartFragment$$ViewBinder<T extends AlarmClockRingStartFragment> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		return new AlarmClockRingStartFragmentUnbinder<T>(target, finder, source);
	}

	protected static class AlarmClockRingStartFragmentUnbinder<T extends AlarmClockRingStartFragment> implements Unbinder {
		protected T target;

		protected AlarmClockRingStartFragmentUnbinder(final T target, Finder finder, Object source) {
			this.target = target;

			target.tvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
			target.tvTips = finder.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
			target.ivLockAnimArrow = finder.findRequiredViewAsType(source, R.id.ivLockAnimArrow, "field 'ivLockAnimArrow'", ImageView.class);
		}

		@Override
		public void unbind() {
			final T target = this.target;
			// Guards against a second unbind after the target is set to null below.
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}
			target.tvTime = null;
			target.tvTips = null;
			target.ivLockAnimArrow = null;

			this.target = null;
		}
	}
}
