package com.garvora.magic.constants;

/**
 * Posted when the network state changes or fails.
 */
public class NetworkStateEvent {
    public NetWorkEnum state;

    public NetworkStateEvent(NetWorkEnum state) {
        this.state = state;
    }
}
