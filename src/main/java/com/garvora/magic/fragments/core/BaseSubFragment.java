/*
 * A BaseFragment subclass that adds no members of its own.
 */
package com.garvora.magic.fragments.core;

public class BaseSubFragment extends BaseFragment {
}
