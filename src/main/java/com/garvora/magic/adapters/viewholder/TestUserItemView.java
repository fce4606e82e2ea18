/*
 * Row that shows a test user's name and the value of its py field after a fixed text prefix. Its
 * fields are filled by id before bindUser is called.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.models.TestUser;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_test_user)
public class TestUserItemView extends RelativeLayout {

    @ViewById
    TextView pinyinView;
    @ViewById
    TextView nameView;

    public TestUserItemView(Context context) {
        super(context);
    }

    public TestUserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindUser(TestUser item) {
        nameView.setText(item.name);
        // String concatenation turns a null py into the text null after the prefix instead of
        // throwing.
        pinyinView.setText("-首字母:"+item.py);
    }
}
