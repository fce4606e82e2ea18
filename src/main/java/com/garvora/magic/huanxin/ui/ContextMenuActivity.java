/*
 * Shows a context-menu layout picked from the type of the message passed as "message", and reports
 * the user's choice back to the caller as the activity result code before closing. ChatFragment
 * acts on the copy and delete codes.
 */
package com.garvora.magic.huanxin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.garvora.magic.R;
import com.hyphenate.chat.EMMessage;

public class ContextMenuActivity extends BaseActivity {
	public static final int RESULT_COPY = 1;
	public static final int RESULT_DELETE = 2;
	public static final int RESULT_FORWARD = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		EMMessage message = intent.getParcelableExtra("message");
		// The "message" extra must be present, since a null message throws here. Call text
		// messages and file messages use the location layout, big expressions use the image
		// layout, and types without a case set no layout.
		switch (message.getType()) {
		case TXT:
			if (message.getBooleanAttribute("is_video_call",
					false) || message.getBooleanAttribute("is_voice_call", false))
				setContentView(R.layout.em_context_menu_for_location);
			else if (message.getBooleanAttribute("em_is_big_expression",
					false))
				setContentView(R.layout.em_context_menu_for_image);
			else
				setContentView(R.layout.em_context_menu_for_text);
			break;
		case LOCATION:
			setContentView(R.layout.em_context_menu_for_location);
			break;
		case IMAGE:
			setContentView(R.layout.em_context_menu_for_image);
			break;
		case VOICE:
			setContentView(R.layout.em_context_menu_for_voice);
			break;
		case VIDEO:
			setContentView(R.layout.em_context_menu_for_video);
			break;
		case FILE:
			setContentView(R.layout.em_context_menu_for_location);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch reaching the activity closes it without a result, so the caller receives
		// RESULT_CANCELED (0) and does nothing.
		finish();
		return true;
	}

	/**
	 * Each handler sets its result code and finishes at once.
	 */
	public void copy(View view) {
		setResult(RESULT_COPY);
		finish();
	}

	public void delete(View view) {
		setResult(RESULT_DELETE);
		finish();
	}

	public void forward(View view) {
		setResult(RESULT_FORWARD);
		finish();
	}

}
