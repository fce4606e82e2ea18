package com.garvora.magic.mvp.listeners;

/**
 * The name some screens give the {@link ViewListener} of a nav bar: onViewAttached is the left
 * menu click, onViewDetached the right one.
 */
public abstract class OnMenuClickListener extends ViewListener {
}
