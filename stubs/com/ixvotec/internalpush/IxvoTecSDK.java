// Stand-in for the maker's analytics SDK, whose server can't be had here: reportData writes the
// row to the log under the tag "IxvoTecSDK".
package com.ixvotec.internalpush;

import android.util.Log;

public class IxvoTecSDK {
    public static void reportData(String table, String params) {
        Log.i("IxvoTecSDK", table + " " + params);
    }
}
