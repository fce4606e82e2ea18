package com.garvora.magic.constants;

/**
 * Status codes carried by StatusWithMessage on the event bus, and the setting codes handed to the
 * player (PlayerController.setRepeatCount, read by HyPlayerService.onSettingChanged).
 */
public class AppConstants {

    public static final int STATUS_FIRST = 1;
    public static final int STATUS_SECOND = 2;
    public static final int STATUS_THIRD = 3;
    public static final int STATUS_FOURTH = 4;

    /** Alarm settings changed (or a repeating alarm fired): MainActivity schedules the alarm again. */
    public static final int ALARM_SETTINGS = STATUS_FIRST;
    public static final int ALARM_RING_STATUS = STATUS_FIRST;

    /** Another sound starts (alarm ring, song preview): the music player pauses. */
    public static final int SETTING_PAUSE = STATUS_SECOND;
    public static final int STATUS_ALARM_RING = SETTING_PAUSE;
    public static final int REPEAT_ONE = SETTING_PAUSE;

    /** A ring was chosen; the message is the ring text. */
    public static final int STATUS_RING_SET = STATUS_THIRD;

    /** The repeat days were chosen; the message is the repeat text. */
    public static final int ALARM_REPEAT = STATUS_FOURTH;
}
