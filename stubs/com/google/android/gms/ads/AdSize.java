package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's banner sizes; it reaches no server. Named, so a log line tells them
 * apart.
 */
public enum AdSize {
    SMART_BANNER, MEDIUM_RECTANGLE
}
