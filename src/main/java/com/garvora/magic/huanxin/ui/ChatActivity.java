package com.garvora.magic.huanxin.ui;

import android.os.Bundle;

import com.garvora.magic.R;

/**
 * Hosts one chat. The intent's extras ("userId" of the other side, "ext" its ChatStartParam) are
 * the chat fragment's arguments.
 */
public class ChatActivity extends BaseActivity {
    private ChatFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_chat);
        if (savedInstanceState != null) {
            chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        if (chatFragment == null) {
            chatFragment = new ChatFragment();
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        chatFragment.onBackPressed();
    }
}
