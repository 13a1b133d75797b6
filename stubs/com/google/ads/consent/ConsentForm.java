/*
 * Imitates the consent form with a plain list dialog built from the builder's options, and it
 * reaches no server.
 */
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the consent service's consent form; it reaches no server. It loads on a later turn
 * of the main looper and shows a dialog with the options the builder asked for; a choice is kept as
 * the consent status, cancelling gives UNKNOWN.
 */
public class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;
    private final List<ConsentStatus> options;

    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        options = builder.options;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(listener::onConsentFormLoaded);
    }

    public void show() {
        listener.onConsentFormOpened();
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.get(i) == ConsentStatus.PERSONALIZED
                    ? "Personalized ads" : "Non-personalized ads";
        }
        new AlertDialog.Builder(context)
                .setTitle("Ad consent")
                .setItems(labels, (dialog, which) -> {
                    ConsentStatus choice = options.get(which);
                    ConsentInformation.getInstance(context).setConsentStatus(choice);
                    listener.onConsentFormClosed(choice, false);
                })
                .setOnCancelListener(dialog -> listener.onConsentFormClosed(ConsentStatus.UNKNOWN, false))
                .show();
    }

    public static class Builder {
        private final Context context;
        private final List<ConsentStatus> options = new ArrayList<>();
        private ConsentFormListener listener;

        /**
         * The privacy URL is ignored here, whereas the real builder keeps it so the form can link
         * to the app's privacy policy.
         */
        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            options.add(ConsentStatus.PERSONALIZED);
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            options.add(ConsentStatus.NON_PERSONALIZED);
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
