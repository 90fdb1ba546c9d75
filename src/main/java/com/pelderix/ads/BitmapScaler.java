package com.pelderix.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an ad image, halving its size until neither side exceeds MAX_SIDE pixels.
 */
public class BitmapScaler {

    private static final int MAX_SIDE = 1024;

    public static Bitmap decodeScaled(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the bounds and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // The sample size stays a power of two. For 3000x2000 it goes 1, then 2 (1500), then 4
        // (750x500). Undecodable data leaves outWidth at -1, so the loop ends at 1.
        int sampleSize = 1;
        while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
