package com.garvora.magic.huanxin.ui;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the chat screens (the chat page and its message menu).
 */
public class BaseActivity extends FragmentActivity {
}
