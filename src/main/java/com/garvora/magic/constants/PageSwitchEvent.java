package com.garvora.magic.constants;

/**
 * Asks the community screen to show one page.
 */
public class PageSwitchEvent {
    public UmengPageOpenEnum pageType;

    public PageSwitchEvent(UmengPageOpenEnum pageType) {
        this.pageType = pageType;
    }
}
