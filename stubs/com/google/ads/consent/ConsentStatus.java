package com.google.ads.consent;

/**
 * Stand-in for the consent service's status; it reaches no server.
 */
public enum ConsentStatus {
    PERSONALIZED, NON_PERSONALIZED, UNKNOWN
}
