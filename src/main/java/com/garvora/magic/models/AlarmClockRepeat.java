package com.garvora.magic.models;

/**
 * One repeat entry of the alarm: its name (a weekday), its value and its row.
 */
public class AlarmClockRepeat {
    private final String name;
    private final int value;
    private final int position;

    public AlarmClockRepeat(String name, int value, int position) {
        this.name = name;
        this.value = value;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public int getPosition() {
        return position;
    }
}
