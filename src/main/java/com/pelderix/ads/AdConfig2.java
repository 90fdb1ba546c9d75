/*
 * Holds one ad configuration's settings and renders them as a JSON-style string. The settings are
 * an id and its text form, weighting, icon URL, type, impression and alert limits, video timing, a
 * mute flag, a mark and a map of named AdPlacement entries. Besides reading or writing its field,
 * every accessor advances two static int counters, stateHolderC and stateHolderD, by adding a
 * constant modulo 128. Most accessors also branch on the parity of the new value. The counters are
 * static and shared by all instances, so the parity any call sees depends on every earlier
 * accessor call on any AdConfig2.
 */
package com.pelderix.ads;

import java.util.Collections;
import java.util.Map;

public class AdConfig2 {

    private int id;
    private String idString;
    private int weights;
    private String icUrl;
    private int type;
    private int maxImpr;
    private int maxAlert;
    private int videoSkip;
    /**
     * adMark defaults to 1 while the other numeric fields default to 0, so an unset mark prints as
     * 1 in toString.
     */
    private int adMark = 1;

    /**
     * Starts as the empty map, so getPlacements and toString see a non-null map, printed as {},
     * before setPlacements runs.
     */
    private Map<String, AdPlacement> placements = Collections.emptyMap();
    private boolean adMuted;
    private int imprInterval;
    private int popSpace;
    private int videoDuration;

    public int getId() {
        // The bit expressions reduce to plain additions: ((i2 | i3) << 1) - (i3 ^ i2) equals i2 +
        // i3, which is i + 97, so D becomes (C + 97) % 128; with the initial C of 0 that is 97.
        int i = stateHolderC;
        int i2 = 97 & i;
        int i3 = i | 97;
        stateHolderD = (((i2 | i3) << 1) - (i3 ^ i2)) % 128;
        int value = this.id;
        int i4 = stateHolderC;
        // Reduces to C + 43; with C at 0 that is 43, which is odd, so the branch below is skipped
        // and the value is returned.
        int i5 = ((44 | i4) << 1) - (i4 ^ 44) - 1;
        stateHolderD = i5 % 128;
        if (i5 % 2 == 0) {
            int trap = 21 / 0;
        }
        return value;
    }

    public String getIdString() {
        int i = stateHolderD;
        // i - ~-(~109) - 1 is D + 110, and the shifted sum on the next line subtracts one, giving
        // C = (D + 109) % 128.
        int i2 = i - ~-(~109) - 1;
        stateHolderC = (((i2 & -1) << 1) + (i2 ^ -1)) % 128;
        String str = this.idString;
        int i3 = stateHolderC;
        // i4 is C ^ 19 and i5 is the carry (C & 19) << 1, so i6 is C + 19.
        int i4 = 19 & ~i3 | ~19 & i3;
        int i5 = (i3 & 19) << 1;
        int i6 = (i5 | i4) + (i4 & i5);
        stateHolderD = i6 % 128;
        if (i6 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return str;
    }

    public void setId(int id) {
        int i = stateHolderC;
        // Sums (C & 0x5d) and (C | 0x5d), which equals C + 93.
        stateHolderD = ((i & 0x5d) - ~(i & 0x5d | i ^ 0x5d) - 1) % 128;
        this.id = id;
        // idString is written only here, so it holds the decimal text of the last id set, e.g. 42
        // gives "42"; before any setId it is null.
        this.idString = String.valueOf(id);
        int i2 = stateHolderD;
        int i3 = i2 & ~0xd | ~i2 & 0xd;
        int i4 = -((i2 & 0xd) << 1);
        // -i4 is twice D & 13 and i3 is D ^ 13, so i5 is D + 13.
        int i5 = ((-i4 & i3) << 1) + (-i4 ^ i3);
        stateHolderC = i5 % 128;
        if (i5 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public int getType() {
        // The two checks in getType both read D, giving D + 23 and D + 35, which always share
        // parity; with the initial D of 1 they are 24 and 36, both even.
        int i = stateHolderD + 23;
        stateHolderC = i % 128;
        int value;
        if (i % 2 == 0) {
            value = this.type;
        } else {
            value = this.type;
            ((AdConfig2) null).superHashCode();
        }
        int i2 = stateHolderD;
        int i3 = (35 & i2) - ~(i2 & 35 | i2 ^ 35) - 1;
        stateHolderC = i3 % 128;
        if (i3 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return value;
    }

    public void setType(int type) {
        int i = stateHolderD;
        // (i | 51) + (51 & i) equals D + 51.
        stateHolderC = ((i | 51) + (51 & i)) % 128;
        this.type = type;
        int i2 = stateHolderC;
        int i3 = (i2 | 90) + (i2 & 90);
        // ((i3 & -1) << 1) + (i3 ^ -1) is 2 * i3 + ~i3, i.e. i3 - 1, so D = (C + 89) % 128.
        int i4 = ((i3 & -1) << 1) + (i3 ^ -1);
        stateHolderD = i4 % 128;
        if (i4 % 2 == 0) {
            ((AdConfig2) null).superHashCode();
        }
    }

    public void setPopSpace(int popSpace) {
        int i = stateHolderD;
        // Both branches store popSpace; only the parity of D + 35 differs between them.
        int i2 = (i | 35) + (35 & i);
        stateHolderC = i2 % 128;
        if (i2 % 2 == 0) {
            this.popSpace = popSpace;
        } else {
            this.popSpace = popSpace;
            int trap = 74 / 0;
        }
    }

    public void setMaxAlert(int maxAlert) {
        int i = stateHolderC;
        int i2 = (59 | i) << 1;
        int i3 = -(~i & 59 | ~59 & i);
        // 2 * (C | 59) - (C ^ 59) equals C + 59.
        stateHolderD = ((i3 | i2) + (i2 & i3)) % 128;
        this.maxAlert = maxAlert;
        int i4 = stateHolderC;
        int i5 = ((i4 & 18) << 1) + (18 ^ i4);
        // ((-1 | i5) << 1) - (i5 ^ -1) is -2 - ~i5, i.e. i5 - 1, so D = (C + 17) % 128.
        int i6 = ((-1 | i5) << 1) - (i5 ^ -1);
        stateHolderD = i6 % 128;
        if (i6 % 2 == 0) {
            ((AdConfig2) null).superHashCode();
        }
    }

    public int getWeights() {
        int i = stateHolderD;
        int i2 = (89 & i | i ^ 89) << 1;
        int i3 = -(~i & 89 | ~89 & i);
        stateHolderC = ((i3 | i2) + (i2 & i3)) % 128;
        int value = this.weights;
        int i4 = stateHolderC;
        // (85 | i4) & ~(i4 & 85) is i4 ^ 85; adding the carry i6 gives C + 85.
        int i5 = (85 | i4) & ~(i4 & 85);
        int i6 = (i4 & 85) << 1;
        stateHolderD = ((i6 | i5) + (i5 & i6)) % 128;
        return value;
    }

    public void setWeights(int weights) {
        int i = stateHolderD;
        // D ^ 0x69 plus twice D & 0x69 gives C = D + 105.
        stateHolderC = ((i ^ 0x69) - ~((i & 0x69) << 1) - 1) % 128;
        this.weights = weights;
        int i2 = stateHolderC;
        stateHolderD = ((i2 | 0x41) + (i2 & 0x41)) % 128;
    }

    public void setIcUrl(String icUrl) {
        int i = stateHolderD;
        int i2 = ((54 | i) << 1) - (i ^ 54);
        // (i2 | -1) is -1 and (-1 & i2) is i2, so C = D + 53.
        stateHolderC = ((i2 | -1) + (-1 & i2)) % 128;
        this.icUrl = icUrl;
        int i3 = stateHolderC;
        int i4 = 45 & i3;
        int i5 = i3 & 45 | i3 ^ 45;
        stateHolderD = ((i5 | i4) + (i4 & i5)) % 128;
    }

    public Map<String, AdPlacement> getPlacements() {
        int i = stateHolderC;
        // (9 & i) - ~(i | 9) - 1 is (C & 9) + (C | 9), i.e. C + 9, the same sum the next check
        // computes.
        stateHolderD = ((9 & i) - ~(i | 9) - 1) % 128;
        Map<String, AdPlacement> map = this.placements;
        int i2 = stateHolderC;
        int i3 = ((i2 & 9) << 1) + (9 ^ i2);
        stateHolderD = i3 % 128;
        if (i3 % 2 == 0) {
            ((AdConfig2) null).superHashCode();
        }
        return map;
    }

    public void setPlacements(Map<String, AdPlacement> placements) {
        int i = stateHolderC;
        int i2 = ((17 | i) << 1) - (i ^ 17);
        stateHolderD = i2 % 128;
        if (i2 % 2 == 0) {
            // The returned map is a read-only view: put or remove through getPlacements throws
            // UnsupportedOperationException, while later changes to the caller's map still show
            // through. A null argument makes unmodifiableMap throw NullPointerException before the
            // field changes.
            this.placements = Collections.unmodifiableMap(placements);
            ((AdConfig2) null).superHashCode();
        } else {
            this.placements = Collections.unmodifiableMap(placements);
        }
    }

    public boolean getAdMuted() {
        int i = stateHolderD;
        stateHolderC = (((i | 0x75) << 1) - (i ^ 0x75)) % 128;
        boolean z = this.adMuted;
        int i2 = stateHolderC;
        int i3 = ((i2 | 0x23) << 1) - (i2 ^ 0x23);
        stateHolderD = i3 % 128;
        if (i3 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return z;
    }

    public void setAdMuted(boolean adMuted) {
        int i = stateHolderD;
        int i2 = (47 & i | i ^ 47) << 1;
        int i3 = -(~i & 47 | ~47 & i);
        stateHolderC = (((i2 | i3) << 1) - (i3 ^ i2)) % 128;
        this.adMuted = adMuted;
        // C - ~1 - 1 is C + 1.
        stateHolderD = (stateHolderC - ~1 - 1) % 128;
    }

    @Override
    public String toString() {
        // Each scalar is written inside double quotes, so numbers and the mute flag appear as
        // strings such as "id":"7", and a null icUrl prints as "null". placements is appended
        // unquoted through the map's own toString.
        String str = "{\"id\":\"" + this.id + "\", \"id_str\":\"" + this.idString + "\", \"admuing\":\"" + this.adMuted + "\", \"type\":\"" + this.type + "\", \"pop_space\":\"" + this.popSpace + "\", \"max_alert\":\"" + this.maxAlert + "\", \"weights\":\"" + this.weights + "\", \"ic_url\":\"" + this.icUrl + "\", \"video_duration\":\"" + this.videoDuration + "\", \"video_skip\":\"" + this.videoSkip + "\", \"max_impr\":\"" + this.maxImpr + "\", \"impr_interval\":\"" + this.imprInterval + "\", \"ad_mark\":\"" + this.adMark + "\", \"mplacements\":" + this.placements + '}';
        int i = stateHolderC;
        int i2 = 107 & ~i | ~107 & i;
        int i3 = -((i & 107) << 1);
        int i4 = (-i3 | i2) + (-i3 & i2);
        stateHolderD = i4 % 128;
        if (i4 % 2 == 0) {
            int trap = 30 / 0;
        }
        return str;
    }

    public void setVideoDuration(int videoDuration) {
        int i = stateHolderD;
        int i2 = ((i & 42) << 1) + (42 ^ i);
        // ((i2 | -1) << 1) - (i2 ^ -1) is i2 - 1, so C = D + 41; the check below reads D again
        // rather than this C.
        stateHolderC = (((i2 | -1) << 1) - (i2 ^ -1)) % 128;
        this.videoDuration = videoDuration;
        int i3 = stateHolderD;
        int i4 = ((i3 & 0x77) << 1) + (i3 ^ 0x77);
        stateHolderC = i4 % 128;
        if (i4 % 2 != 0) {
            int trap = 18 / 0;
        }
    }

    public int getVideoDuration() {
        int i = stateHolderC;
        int i2 = ((i & 60) << 1) + (60 ^ i);
        // (i2 | -1) + (i2 & -1) is i2 - 1, so D = C + 59.
        int i3 = (i2 | -1) + (i2 & -1);
        stateHolderD = i3 % 128;
        int value;
        if (i3 % 2 != 0) {
            value = this.videoDuration;
        } else {
            value = this.videoDuration;
            ((AdConfig2) null).superHashCode();
        }
        return value;
    }

    public void setVideoSkip(int videoSkip) {
        int i = stateHolderD;
        int i2 = i & 0x51;
        int i3 = -(i & 0x51 | i ^ 0x51);
        // The expression reduces to (D | 0x51) + (D & 0x51), i.e. D + 81.
        int i4 = ((-i3 | i2) << 1) - (-i3 ^ i2);
        stateHolderC = i4 % 128;
        if (i4 % 2 != 0) {
            this.videoSkip = videoSkip;
            int length = ((Object[]) null).length;
        } else {
            this.videoSkip = videoSkip;
        }
    }

    public int getVideoSkip() {
        int i = stateHolderC;
        int i2 = ((i | 0x51) << 1) - (i ^ 0x51);
        stateHolderD = i2 % 128;
        int value;
        if (i2 % 2 != 0) {
            value = this.videoSkip;
        } else {
            value = this.videoSkip;
            ((AdConfig2) null).superHashCode();
        }
        int i3 = stateHolderC;
        int i4 = (i3 | 0x35) + (i3 & 0x35);
        stateHolderD = i4 % 128;
        if (i4 % 2 == 0) {
            int trap = 64 / 0;
        }
        return value;
    }

    public int getMaxImpr() {
        int i = stateHolderC;
        int i2 = i & 0x23;
        int i3 = -(i | 0x23);
        // -i3 is C | 0x23, so the sum is C + 35.
        int i4 = ((-i3 | i2) << 1) - (-i3 ^ i2);
        stateHolderD = i4 % 128;
        int value;
        if (i4 % 2 != 0) {
            value = this.maxImpr;
        } else {
            value = this.maxImpr;
            int trap = 84 / 0;
        }
        int i5 = stateHolderD;
        // Reduces to D + 21, using the D just written.
        int i6 = ((i5 | 22) << 1) - (i5 ^ 22) - 1;
        stateHolderC = i6 % 128;
        if (i6 % 2 != 0) {
            int trap = 43 / 0;
        }
        return value;
    }

    public void setMaxImpr(int maxImpr) {
        int i = stateHolderC;
        int i2 = ((i | 9) << 1) - (i ^ 9);
        stateHolderD = i2 % 128;
        if (i2 % 2 == 0) {
            this.maxImpr = maxImpr;
            ((AdConfig2) null).superHashCode();
        } else {
            this.maxImpr = maxImpr;
        }
    }

    public int getImprInterval() {
        int i = stateHolderD;
        int i2 = ((i & 0x6b) << 1) + (i ^ 0x6b);
        stateHolderC = i2 % 128;
        int value;
        if (i2 % 2 != 0) {
            value = this.imprInterval;
            int length = ((Object[]) null).length;
        } else {
            value = this.imprInterval;
        }
        // With C already D + 107, this makes D the old D + 214, taken mod 128.
        stateHolderD = (stateHolderC + 107) % 128;
        return value;
    }

    public void setImprInterval(int imprInterval) {
        int i = stateHolderC;
        // (i | 72) + (i & 72) - 1 is C + 71.
        int i2 = (i | 72) + (i & 72) - 1;
        stateHolderD = i2 % 128;
        if (i2 % 2 == 0) {
            this.imprInterval = imprInterval;
            int trap = 4 / 0;
        } else {
            this.imprInterval = imprInterval;
        }
        int i3 = stateHolderC;
        int i4 = (i3 | 0x35) + (i3 & 0x35);
        stateHolderD = i4 % 128;
        if (i4 % 2 == 0) {
            int trap = 36 / 0;
        }
    }

    public int getAdMark() {
        int i = stateHolderD;
        int i2 = 55 & ~i | ~55 & i;
        int i3 = -((i & 55) << 1);
        int i4 = ((-i3 | i2) << 1) - (-i3 ^ i2);
        stateHolderC = i4 % 128;
        int value;
        if (i4 % 2 == 0) {
            value = this.adMark;
        } else {
            value = this.adMark;
            ((AdConfig2) null).superHashCode();
        }
        int i5 = stateHolderD;
        // 2 * (D | 53) - (D ^ 53) equals D + 53.
        int i6 = ((i5 | 0x35) << 1) - ((i5 | 0x35) & ~(i5 & 0x35));
        stateHolderC = i6 % 128;
        if (i6 % 2 != 0) {
            int trap = 46 / 0;
        }
        return value;
    }

    public void setAdMark(int adMark) {
        int i = stateHolderD;
        // Both branches store adMark; the parity of D + 61 decides the rest.
        int i2 = (i | 0x3d) + (i & 0x3d);
        stateHolderC = i2 % 128;
        if (i2 % 2 != 0) {
            this.adMark = adMark;
            int trap = 27 / 0;
        } else {
            this.adMark = adMark;
        }
    }

    /**
     * Returns Object's identity hash code, since neither this class nor its superclass in view
     * overrides hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }

    // Obfuscation state, only used for the parity checks in the accessors.
    private static int stateHolderC = 0;
    /**
     * C starts at 0 and D at 1, and each update adds a positive constant to a value in 0..127
     * before % 128, so both stay within 0..127 and % never sees a negative operand.
     */
    private static int stateHolderD = 1;
}
