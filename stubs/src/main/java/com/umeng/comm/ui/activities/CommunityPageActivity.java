// Stand-in base of the Umeng community UI's screens: with no community service the screen only says so.
package com.umeng.comm.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CommunityPageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView empty = new TextView(this);
        empty.setText("No community service in this build");
        empty.setGravity(Gravity.CENTER);
        setContentView(empty);
    }
}
