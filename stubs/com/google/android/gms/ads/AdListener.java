package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad listener; it reaches no server. Every callback does nothing
 * unless overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
