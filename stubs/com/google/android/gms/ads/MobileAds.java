package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad service's initialisation; it reaches no server and only logs the app id.
 */
public class MobileAds {
    public static void initialize(Context context, String appId) {
        Log.i("MobileAds", "initialized with app id " + appId);
    }
}
