package com.google.ads.consent;

/**
 * Stand-in for the consent service's update callback; it reaches no server.
 */
public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
