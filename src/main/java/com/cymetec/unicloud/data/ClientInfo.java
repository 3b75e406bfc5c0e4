/*
 * Immutable record of the app key, channel, device model and OS version. UniCloud builds a fresh
 * one for every event it sends.
 */
package com.cymetec.unicloud.data;

/**
 * The app and the device that send the event.
 */
public final class ClientInfo {
    private final String appKey;
    private final String channel;
    private final String deviceModel;
    private final String osVersion;

    public ClientInfo(String appKey, String channel, String deviceModel, String osVersion) {
        this.appKey = appKey;
        this.channel = channel;
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
    }
}
