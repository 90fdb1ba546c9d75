/*
 * Extracts a store id from an arbitrary object by reflection. It calls a no-argument declared
 * method named "a" on the object, then the same-named method on that result. From the text of the
 * second result it takes the part after "details?id=" up to the next double quote. A null
 * argument, a missing method or a parse failure yields an empty string.
 */
package com.pelderix.ads;

import java.lang.reflect.Method;

public class PackageNameReflector {

    public static String getPackageName(Object adResponse) {
        String packageName = "";
        if (adResponse == null) {
            return packageName;
        }
        try {
            // Calls method "a" on the object, then on its result, and extracts the id after "details?id="
            Method aMethod = adResponse.getClass().getDeclaredMethod("a");
            aMethod.setAccessible(true);
            Object aReturnValue = aMethod.invoke(adResponse);
            if (aReturnValue != null) {
                String detailsStr;
                Method dMethod = aReturnValue.getClass().getDeclaredMethod("a");
                dMethod.setAccessible(true);
                detailsStr = dMethod.invoke(aReturnValue).toString();
                String det = "details?id=";
                if (detailsStr.contains(det)) {
                    int index = detailsStr.indexOf(det);
                    if (index != -1) {
                        // (11 & index) + (11 | index) equals 11 + index, and 11 is the length of
                        // det, so the substring starts right after "details?id=".
                        String rest = detailsStr.substring((11 & index) + (11 | index), detailsStr.length());
                        int lastIndex = rest.indexOf("\"");
                        packageName = rest.substring(0, lastIndex);
                    }
                }
                return packageName;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }
}
