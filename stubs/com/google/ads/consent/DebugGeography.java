package com.google.ads.consent;

/**
 * Stand-in for the consent service's debug geography; it reaches no server.
 */
public enum DebugGeography {
    DEBUG_GEOGRAPHY_EEA
}
