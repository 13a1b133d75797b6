package com.google.ads.mediation.admob;

/**
 * Stand-in for the ad service's AdMob adapter; it reaches no server. The class only keys a
 * request's network extras.
 */
public class AdMobAdapter {
}
