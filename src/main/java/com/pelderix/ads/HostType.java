package com.pelderix.ads;

/**
 * Keys of the hosts in the shell config; sdk is the campaign and report server.
 */
public enum HostType {
    /**
     * Only sdk exists, and both CampaignLoader requests use it.
     */
    sdk
}
