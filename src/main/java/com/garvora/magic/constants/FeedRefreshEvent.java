package com.garvora.magic.constants;

/**
 * Posted when the community feed should reload.
 */
public class FeedRefreshEvent {
}
