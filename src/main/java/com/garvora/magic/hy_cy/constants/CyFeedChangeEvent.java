package com.garvora.magic.hy_cy.constants;

/**
 * Posted by the feed detail page when the feed it was opened from changed: type 1 removed, 2
 * updated. fromPage is the "c_f_p" argument the list gave, "page_position" (1 home list, 2 tribe
 * list), so only the list that opened the detail acts on it.
 */
public class CyFeedChangeEvent {
    private final int type;
    private int page = -1;
    private int position = -1;

    public CyFeedChangeEvent(int type, String fromPage) {
        this.type = type;
        if (fromPage != null) {
            String[] parts = fromPage.split("_");
            if (parts.length == 2) {
                try {
                    page = Integer.parseInt(parts[0]);
                    position = Integer.parseInt(parts[1]);
                } catch (NumberFormatException ignored) {
                    page = -1;
                    position = -1;
                }
            }
        }
    }

    /**
     * True when the event came from a detail page opened by the given list and names a row.
     */
    public boolean isValid(int fromPage) {
        return page == fromPage && position >= 0;
    }

    public boolean isRemove() {
        return type == 1;
    }

    public boolean isUpdate() {
        return type == 2;
    }

    public int getPosition() {
        return position;
    }
}
