package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the consent service's consent information; it reaches no server. One per app: it
 * keeps the status chosen in the form in the app's SharedPreferences (UNKNOWN until then) and the
 * debug geography it was given.
 */
public class ConsentInformation {
    private static ConsentInformation instance;
    private final Context context;
    private final SharedPreferences preferences;
    private DebugGeography debugGeography;

    private ConsentInformation(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new ConsentInformation(app);
        return instance;
    }

    /**
     * Answers on a later turn of the main looper: a failure while offline, else the kept status.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // publisherIds is ignored, unlike the real service, which looks up consent for those
        // publishers.
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                listener.onFailedToUpdateConsentInfo("No network connection");
            } else {
                listener.onConsentInfoUpdated(ConsentStatus.valueOf(
                        preferences.getString("status", ConsentStatus.UNKNOWN.name())));
            }
        });
    }

    /**
     * There is no location service here, so the request's location is unknown and the answer is
     * always true.
     */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    public void setDebugGeography(DebugGeography debugGeography) {
        this.debugGeography = debugGeography;
    }

    void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString("status", status.name()).apply();
    }
}
