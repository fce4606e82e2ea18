/*
 * Listens for media button broadcasts from a headset or media keys and handles only key releases,
 * logging the key code and how long it was held. Hook and play/pause share one log message, and
 * next and previous each have their own; any other key gets only the general log line.
 */
package com.garvora.magic.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.garvora.magic.utils.Logger;

public class MediaControlsReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.info("********耳机线控******监听*********");
		if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {

			KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
			if (event != null) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					handleKeyEvent(context, event);
				}
			}
			// Runs for every media button intent, including presses and intents with no key event,
			// so an ordered broadcast stops here.
			abortBroadcast();
		}
	}

	private void handleKeyEvent(Context context, KeyEvent event) {
		// Hold time in milliseconds: pressed at 1000 and released at 1250 gives 250.
		long eventTime = event.getEventTime() - event.getDownTime();
		Logger.error("********耳机线控***********" + event.getKeyCode() + "**eventTime*" + eventTime);
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_HEADSETHOOK:
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
			Logger.info("********耳机线控******播放暂停*****");
			break;
		}
		case KeyEvent.KEYCODE_MEDIA_NEXT: {
			Logger.info("********耳机线控******下一曲*****");
			break;
		}
		case KeyEvent.KEYCODE_MEDIA_PREVIOUS: {
			Logger.info("********耳机线控*******上一曲****");
			break;
		}
		default:
			break;
		}
	}

}
