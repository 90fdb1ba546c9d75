/*
 * Holds one ad configuration as a mutable bean: numeric and boolean settings, a flag word split
 * into three booleans, and three lookup maps keyed by numeric id, campaign name and HostType. Most
 * map setters wrap the given map in a read-only view, but the campaign map is stored as given.
 * Each map starts as an empty map, so lookups and getters work before any setter runs. Every
 * method also advances the two static counters, which all instances share, before and after
 * touching its field.
 */
package com.pelderix.ads;

import java.util.Collections;
import java.util.Map;

public class AdConfig {
    // Parity counters for the guarded branches below: evenCounter always stays even and
    // oddCounter always odd, so the branches that throw are never taken.
    private static int evenCounter = 0;
    private static int oddCounter = 1;
    /**
     * Starts as an empty map, so getExtras returns an empty map rather than null until setExtras
     * is called.
     */
    private Map<String, String> extras = Collections.emptyMap();
    /**
     * Bits 0, 1 and 2 of this word are copied into bit0Set, bit1Set and bit2Set whenever setFlags
     * runs.
     */
    private int flags;
    /**
     * Keyed by Integer, so getEntryById must parse its string id before it can look anything up
     * here.
     */
    private Map<Integer, AdConfig2> entriesById = Collections.emptyMap();
    /**
     * Unlike the other maps, this one is stored without a read-only wrapper, so the setter accepts
     * null and the caller can still change it.
     */
    private Map<String, AdPlacement> campaignsByName = Collections.emptyMap();
    private Map<HostType, String> textsByKey = Collections.emptyMap();
    private int timeoutSeconds;
    private int retryCount;
    private boolean autoPlay;

    private boolean enabled;

    private int allowSkipSeconds;
    /**
     * These three booleans are recomputed only in setFlags; writing flags any other way would
     * leave them stale.
     */
    private boolean bit1Set;
    private boolean bit2Set;
    private boolean bit0Set;
    private int slotIndex;
    private int version;
    private int maxViews;
    private int priority;
    private int rewardAmount;

    /**
     * The map is wrapped as a read-only view, not copied, so later changes the caller makes to the
     * passed map still show through. A null argument makes unmodifiableMap throw
     * NullPointerException before the field is assigned.
     */
    public void setExtras(Map<String, String> extras) {
        oddCounter = (evenCounter + 49) % 128;
        this.extras = Collections.unmodifiableMap(extras);
        evenCounter = (oddCounter + 63) % 128;
    }

    public Map<String, String> getExtras() {
        evenCounter = (oddCounter + 123) % 128;
        Map<String, String> extras = this.extras;
        evenCounter = (oddCounter + 75) % 128;
        return extras;
    }

    public void setEntriesById(Map<Integer, AdConfig2> entriesById) {
        evenCounter = (oddCounter + 91) % 128;
        this.entriesById = Collections.unmodifiableMap(entriesById);
        oddCounter = (evenCounter + 55) % 128;
    }

    public void setTextsByKey(Map<HostType, String> textsByKey) {
        evenCounter = (oddCounter + 51) % 128;
        this.textsByKey = Collections.unmodifiableMap(textsByKey);
        evenCounter = (oddCounter + 103) % 128;
    }

    /**
     * Returns the read-only view, so a caller that tries to put or remove entries gets
     * UnsupportedOperationException.
     */
    public Map<Integer, AdConfig2> getEntriesById() {
        int next = evenCounter + 95;
        oddCounter = next % 128;
        Map<Integer, AdConfig2> entriesById = this.entriesById;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }

        evenCounter = (oddCounter + 11) % 128;
        return entriesById;
    }

    /**
     * Parses id as a decimal integer and looks it up. For example, "12" finds key 12, while "abc"
     * or null throws NumberFormatException, which the catch turns into a null result. A missing
     * key also yields null.
     */
    public AdConfig2 getEntryById(String id) {
        int next = oddCounter + 23;
        evenCounter = next % 128;
        AdConfig2 entry;
        try {
            entry = this.entriesById.get(Integer.parseInt(id));
            if (next % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        } catch (Exception e) {
            return null;
        }

        next = evenCounter + 79;
        oddCounter = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return entry;
    }

    /**
     * An unknown name returns null. If setCampaignsByName stored null, the get throws
     * NullPointerException, and the catch also turns that into null.
     */
    public AdPlacement getCampaignByName(String name) {
        int next = oddCounter + 67;
        evenCounter = next % 128;
        AdPlacement placement;
        try {
            placement = this.campaignsByName.get(name);
            if (next % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        } catch (Exception e) {
            placement = null;
        }
        return placement;
    }

    /**
     * There is no catch here because textsByKey can never be null: it starts empty and
     * setTextsByKey always wraps a non-null map. An absent key returns null.
     */
    public String getTextByKey(HostType key) {
        int next = evenCounter + 57;
        oddCounter = next % 128;
        String text = this.textsByKey.get(key);
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }

        next = evenCounter + 47;
        oddCounter = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return text;
    }

    public void setRetryCount(int retryCount) {
        int next = evenCounter + 77;
        oddCounter = next % 128;
        this.retryCount = retryCount;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public int getRetryCount() {
        int next = evenCounter + 67;
        oddCounter = next % 128;
        int retryCount = this.retryCount;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return retryCount;
    }

    public int getTimeoutSeconds() {
        evenCounter = (oddCounter + 97) % 128;
        int timeoutSeconds = this.timeoutSeconds;
        evenCounter = (oddCounter + 93) % 128;
        return timeoutSeconds;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        evenCounter = (oddCounter + 101) % 128;
        this.timeoutSeconds = timeoutSeconds;
        evenCounter = (oddCounter + 29) % 128;
    }

    public int getVersion() {
        int next = evenCounter + 11;
        oddCounter = next % 128;
        int version = this.version;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }

        evenCounter = (oddCounter + 17) % 128;
        return version;
    }

    public void setVersion(int version) {
        oddCounter = (evenCounter + 29) % 128;
        this.version = version;
        oddCounter = (evenCounter + 125) % 128;
    }

    public boolean isAutoPlay() {
        evenCounter = (oddCounter + 13) % 128;
        boolean autoPlay = this.autoPlay;

        int next = oddCounter + 27;
        evenCounter = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        int next = evenCounter + 47;
        oddCounter = next % 128;
        this.autoPlay = autoPlay;
        if (next % 2 == 0) {
            int quotient = 92 / 0;
        }

        next = oddCounter + 3;
        evenCounter = next % 128;
        if (next % 2 != 0) {
            int quotient = 58 / 0;
        }
    }

    public boolean isEnabled() {
        evenCounter = (oddCounter + 25) % 128;
        boolean enabled = this.enabled;
        evenCounter = (oddCounter + 21) % 128;
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        evenCounter = (oddCounter + 51) % 128;
        this.enabled = enabled;
        oddCounter = (evenCounter + 73) % 128;
    }

    public void setSlotIndex(int slotIndex) {
        oddCounter = (evenCounter + 113) % 128;
        this.slotIndex = slotIndex;

        int next = evenCounter + 41;
        oddCounter = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public int getAllowSkipSeconds() {
        oddCounter = (evenCounter + 45) % 128;
        int allowSkipSeconds = this.allowSkipSeconds;

        int next = evenCounter + 51;
        oddCounter = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return allowSkipSeconds;
    }

    /**
     * Stores the caller's map directly, so it can be null or mutable; getCampaignByName copes with
     * the null case.
     */
    public void setCampaignsByName(Map<String, AdPlacement> campaignsByName) {
        evenCounter = (oddCounter + 105) % 128;
        this.campaignsByName = campaignsByName;

        int next = evenCounter + 121;
        oddCounter = next % 128;
        if (next % 2 == 0) {
            int quotient = 3 / 0;
        }
    }

    /**
     * Pairs with getAllowSkipSeconds despite the different name; both use the same field.
     */
    public void setAllowSkipSecondsValue(int allowSkipSeconds) {
        int next = evenCounter + 27;
        oddCounter = next % 128;
        this.allowSkipSeconds = allowSkipSeconds;
        if (next % 2 == 0) {
            int quotient = 11 / 0;
        }

        evenCounter = (oddCounter + 7) % 128;
    }

    /**
     * For example, flags = 5 (binary 101) sets bit0Set true, bit1Set false and bit2Set true.
     */
    public void setFlags(int flags) {
        oddCounter = (evenCounter + 47) % 128;
        this.flags = flags;
        // flags must be assigned first, because hasFlag reads this.flags rather than taking the
        // value as a parameter.
        this.bit0Set = this.hasFlag(0);
        this.bit1Set = this.hasFlag(1);
        this.bit2Set = this.hasFlag(2);
        evenCounter = (oddCounter + 9) % 128;
    }

    /**
     * Tests one bit of flags by masking with 1 << bit. For bit = 2 the mask is 4, so flags = 6
     * (binary 110) gives a nonzero result and returns true.
     */
    private boolean hasFlag(int bit) {
        boolean set = false;
        evenCounter = (oddCounter + 41) % 128;
        if ((this.flags & 1 << bit) != 0) {
            int next = oddCounter + 99;
            evenCounter = next % 128;
            // oddCounter is odd here, so oddCounter + 99 is even and set becomes true whenever the
            // bit is set.
            set = next % 2 == 0;
        } else {
            // When the bit is clear, set keeps its initial false.
            oddCounter = (evenCounter + 115) % 128;
        }

        int next = oddCounter + 17;
        evenCounter = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return set;
    }

    public int getPriority() {
        evenCounter = (oddCounter + 53) % 128;
        int priority = this.priority;
        evenCounter = (oddCounter + 61) % 128;
        return priority;
    }

    public void setPriority(int priority) {
        int next = evenCounter + 37;
        oddCounter = next % 128;
        this.priority = priority;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public void setRewardAmount(int rewardAmount) {
        int next = evenCounter + 37;
        oddCounter = next % 128;
        this.rewardAmount = rewardAmount;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }

        next = oddCounter + 97;
        evenCounter = next % 128;
        if (next % 2 != 0) {
            int quotient = 62 / 0;
        }
    }

    public int getMaxViews() {
        oddCounter = (evenCounter + 103) % 128;
        int maxViews = this.maxViews;
        evenCounter = (oddCounter + 95) % 128;
        return maxViews;
    }

    public void setMaxViews(int maxViews) {
        int next = evenCounter + 27;
        oddCounter = next % 128;
        this.maxViews = maxViews;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }
}
