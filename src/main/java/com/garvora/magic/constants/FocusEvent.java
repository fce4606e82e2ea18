package com.garvora.magic.constants;

/**
 * Posted when a collect or focus changed (type); data, when given, carries what changed (for a
 * playlist delete, the map of selected ids).
 */
public class FocusEvent {
    public CollectFocusEnum type;
    public Object data;

    public FocusEvent(CollectFocusEnum type) {
        this.type = type;
    }

    public FocusEvent(CollectFocusEnum type, Object data) {
        this.type = type;
        this.data = data;
    }
}
