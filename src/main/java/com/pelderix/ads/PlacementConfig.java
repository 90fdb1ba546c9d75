/*
 * Holds one placement's settings: a type string, a skip delay in seconds and a linked list of
 * campaigns. toString renders them as single-quoted, JSON-like text. Its two static counters are
 * separate from AdConfig's and are advanced the same way.
 */
package com.pelderix.ads;

import java.util.LinkedList;

public class PlacementConfig {
    // Parity counters for the guarded branches below: evenCounter always stays even and
    // oddCounter always odd, so the branches that throw are never taken.
    private static int evenCounter = 0;
    private static int oddCounter = 1;
    private String placementConfType;
    private int allowSkipSeconds;
    /**
     * Stays null until setCampaigns is called, so toString prints null for it in that case.
     */
    private LinkedList<AdCampaign> campaigns;

    public void setPlacementConfType(String placementConfType) {
        int next = oddCounter + 83;
        evenCounter = next % 128;
        this.placementConfType = placementConfType;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }

        next = evenCounter + 69;
        oddCounter = next % 128;
        if (next % 2 == 0) {
            int quotient = 34 / 0;
        }
    }

    public void setAllowSkipSeconds(int allowSkipSeconds) {
        int next = oddCounter + 19;
        evenCounter = next % 128;
        this.allowSkipSeconds = allowSkipSeconds;

        next = evenCounter + 113;
        oddCounter = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it change this
     * object's campaigns.
     */
    public LinkedList<AdCampaign> getCampaigns() {
        evenCounter = (oddCounter + 61) % 128;
        LinkedList<AdCampaign> campaigns = this.campaigns;
        oddCounter = (evenCounter + 55) % 128;
        return campaigns;
    }

    public void setCampaigns(LinkedList<AdCampaign> campaigns) {
        int next = oddCounter + 121;
        evenCounter = next % 128;
        this.campaigns = campaigns;
        if (next % 2 != 0) {
            int quotient = 2 / 0;
        }

        next = oddCounter + 73;
        evenCounter = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public String toString() {
        // The campaigns text comes from LinkedList.toString, which lists each element's own
        // toString in brackets. For example, type "banner", skip 5 and no campaigns give
        // {'placementConfType':'banner', 'placementConfAllowSkipSeconds':5, 'campaigns':null}.
        String text = "{'placementConfType':'" + this.placementConfType + "', 'placementConfAllowSkipSeconds':" + this.allowSkipSeconds + ", 'campaigns':" + this.campaigns + "}";
        evenCounter = (oddCounter + 113) % 128;
        return text;
    }
}
