/*
 * Holds one placement entry of an ad configuration, made of a URL, weight, title, priority and
 * format, which AdConfig2 keeps in its placements map. As in AdConfig2, every accessor also
 * advances two static counters, stateHolderA and stateHolderB, by adding a constant modulo 128.
 * The counters are shared by all AdPlacement instances, and several accessors branch on the parity
 * of the result.
 */
package com.pelderix.ads;

public class AdPlacement {
    private String url;
    private int weight;
    private String title;
    private int priority;
    private String format;

    public String getFormat() {
        int i = stateHolderA;
        // 2 * (A | 109) - (A ^ 109) equals A + 109; the next update adds 13 to that.
        stateHolderB = (((109 & i | i ^ 109) << 1) - (~i & 109 | ~109 & i)) % 128;
        String str = this.format;
        int i2 = stateHolderB;
        stateHolderA = (((i2 & 0xd) << 1) + (i2 & ~0xd | ~i2 & 0xd)) % 128;
        return str;
    }

    public void setFormat(String format) {
        int i = stateHolderA;
        // Reduces to A + 19: ~-(A ^ 19) is (A ^ 19) - 1, so subtracting it and one leaves 2 * (A |
        // 19) - (A ^ 19).
        int i2 = ((19 & i | i ^ 19) << 1) - ~-(i ^ 19) - 1;
        stateHolderB = i2 % 128;
        if (i2 % 2 == 0) {
            this.format = format;
            int trap = 34 / 0;
        } else {
            this.format = format;
        }
    }

    public String getUrl() {
        // ~38 is -39 and ~-1 is 0, so i is A + 37; with the initial A of 0 that is 37.
        int i = stateHolderA - ~38 - 1 - ~-1 - 1;
        stateHolderB = i % 128;
        String str;
        if (i % 2 != 0) {
            str = this.url;
        } else {
            str = this.url;
            int trap = 64 / 0;
        }
        int i2 = stateHolderA;
        int i3 = (83 & i2 | i2 ^ 83) << 1;
        int i4 = ~i2 & 83 | ~83 & i2;
        // i3 is twice A | 83 and i4 is A ^ 83, so i5 is A + 83, computed from A, not from the B
        // just set.
        int i5 = ((-i4 & i3) << 1) + (-i4 ^ i3);
        stateHolderB = i5 % 128;
        if (i5 % 2 == 0) {
            int trap = 19 / 0;
        }
        return str;
    }

    public void setUrl(String url) {
        int i = stateHolderA;
        // Twice A & 0x33 plus A ^ 0x33 gives B = A + 51.
        stateHolderB = (((i & 0x33) << 1) + (~(i & 0x33) & (i | 0x33))) % 128;
        this.url = url;
        int i2 = stateHolderA;
        int i3 = ~(i2 & 0x79) & (i2 | 0x79);
        int i4 = (i2 & 0x79) << 1;
        stateHolderB = (((i3 | i4) << 1) - (i4 ^ i3)) % 128;
    }

    public int getPriority() {
        int i = stateHolderB;
        // ~-1 is 0, so the trailing terms subtract one and A = B + 107.
        int i2 = ((i & 108) << 1) + (108 ^ i) - ~-1 - 1;
        stateHolderA = i2 % 128;
        int value = this.priority;
        int i3 = stateHolderA;
        int i4 = i3 & 0x6b;
        int i5 = i3 | 0x6b;
        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
        stateHolderB = i6 % 128;
        if (i6 % 2 == 0) {
            ((AdPlacement) null).superHashCode();
        }
        return value;
    }

    public void setPriority(int priority) {
        int i = stateHolderB;
        // B ^ 125 plus twice B & 125, minus ~0 and one, gives B + 125.
        int i2 = (125 & ~i | ~125 & i) - ~((i & 125) << 1) - 1;
        stateHolderA = i2 % 128;
        if (i2 % 2 == 0) {
            this.priority = priority;
        } else {
            this.priority = priority;
            int trap = 23 / 0;
        }
    }

    public void setWeight(int weight) {
        int i = stateHolderA;
        // Twice A & 125 plus A ^ 125 gives B = A + 125; the next line adds 49 to that.
        stateHolderB = (((i & 125) << 1) + ((125 | i) & ~(i & 125))) % 128;
        this.weight = weight;
        int i2 = stateHolderB;
        stateHolderA = ((i2 & 49 | i2 ^ 49) + (49 & i2)) % 128;
    }

    public String getTitle() {
        int i = stateHolderA;
        int i2 = 41 & i;
        int i3 = i & 41 | i ^ 41;
        stateHolderB = ((i3 | i2) + (i2 & i3)) % 128;
        String str = this.title;
        int i4 = stateHolderB;
        int i5 = ~(i4 & 0x69) & (i4 | 0x69);
        int i6 = -((i4 & 0x69) << 1);
        stateHolderA = (((-i6 & i5) << 1) + (-i6 ^ i5)) % 128;
        return str;
    }

    public void setTitle(String title) {
        int i = stateHolderB;
        // i - ~-(~49) - 1 is B + 50, and the next line subtracts one to give B + 49.
        int i2 = i - ~-(~49) - 1;
        stateHolderA = (((i2 & -1) << 1) + (i2 ^ -1)) % 128;
        this.title = title;
        // Overwrites the A computed above with B + 63, so only this sum survives the call.
        stateHolderA = (stateHolderB + 64 - 1) % 128;
    }

    /**
     * Returns Object's identity hash code, since this class does not override hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }

    // Obfuscation state, only used for the parity checks in the accessors.
    private static int stateHolderA = 0;
    /**
     * A starts at 0 and B at 1, and each update adds a positive constant to a value in 0..127
     * before % 128, so both stay within 0..127.
     */
    private static int stateHolderB = 1;
}
