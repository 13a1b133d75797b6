/*
 * Serves as the base class for the app's screens, handling ad consent, banner and interstitial
 * ads, permission-dialog text, and one static bitmap shared between screens. checkForConsent
 * fetches the consent status and routes to showPersonalizedAds or showNonPersonalizedAds. In the
 * EEA or an unknown location, it first runs requestConsent, whose form result routes the same way.
 * Banners go into the static linearAdsBanner container of whichever subclass is the context, and
 * only when that container is empty. onResume initializes the ads SDK and loads a fresh
 * interstitial, which showInterstitial displays only when ads are enabled, the type is admob and
 * loading has finished.
 */
package lory.photo.editor.camera.selfie.activities;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.MalformedURLException;
import java.net.URL;

import lory.photo.editor.camera.selfie.R;
import lory.photo.editor.camera.selfie.utils.Constants;

public class BaseActivity extends AppCompatActivity {

    /**
     * Source-only marker grouping the two dialog kind codes: 0 for deny and 1 for never ask.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface DialogType {
        int DIALOG_DENY = 0;
        int DIALOG_NEVER_ASK = 1;
    }


    /**
     * Fixed English texts for the permission dialogs, static so every subclass shares the same
     * strings.
     */
    static String mRequestPermissions = "We are requesting the selfie and Gallery permission as it is absolutely" +
            " necessary for the app to perform it's functionality.\nPlease select \"Grant Permission\" to try again and" +
            " \"Cancel \" to exit the application.";
    static String mCancel = "Cancel";
    static String mGoToSettings = "Go To Settings";
    static String mRequsetSettings = "You have rejected the selfie and Gallery permission for the application. As it is absolutely" +
            " necessary for the app to perform you need to enable it in the settings of your device.\nPlease select " +
            "\"Go to settings\" to go to application settings in your device and \"Cancel \" to exit the application.";
    static String mGrantPermissions = "Grant Permissions";
    static String mPermissionRejectWarning = "Cannot Proceed Without Permissions";
    /**
     * Process-wide slot for a bitmap handed between screens; null until setFinalCropedImage runs,
     * and it survives activity changes.
     */
    static Bitmap globalBitmap;
    static int mDialogType;
    public final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 1;
    String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    String READ_EXTERNAL_STORAGE_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;
    String WRITE_EXTERNAL_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Replaced whenever a banner or interstitial is built, so each field holds only the latest ad
     * object.
     */
    AdView mAdView;
    InterstitialAd mInterstitialAd;
    private ConsentForm consentForm;

    public void checkForConsent(final Context context) {

        // The status update is asynchronous, so ads appear only after the listener below fires.
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        // A single publisher id is read from string resources and wrapped in a one-element array,
        // as the SDK expects.
        String[] publisherIds = {getResources().getString(R.string.publisherIds)};

        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                switch (consentStatus) {
                    case PERSONALIZED:
                        showPersonalizedAds(context);
                        Log.e("tagConsent", "PERSONALIZED");
                        break;
                    case NON_PERSONALIZED:
                        Log.e("tagConsent", "NON_PERSONALIZED");
                        showNonPersonalizedAds(context);
                        break;
                    // An unknown status shows the consent form only when the location is in the
                    // EEA or unknown. Everywhere else it goes straight to personalized ads, unlike
                    // the form-closed handler, which picks non-personalized.
                    case UNKNOWN:
                        Log.e("tagConsent", "UNKNOWN");
                        if (ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()) {
                            requestConsent(context);
                        } else {
                            showPersonalizedAds(context);
                        }

                        break;
                }
            }

            // A failed update only logs, so no banner is added on that path.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                Log.e("tagConsent", "Failed to update consent information ");
            }
        });

        ConsentInformation.getInstance(context).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);

    }

    /**
     * Each call builds a new interstitial and drops the previous one. The request carries no
     * non-personalized extras whatever the consent outcome, and the listener set after loadAd adds
     * no behaviour beyond the defaults.
     */
    void loadFullScreenAds() throws Exception {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Constants.ADS_ADMOB_FULLSCREEN_ID);

        AdRequest adRequest;

        adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }
        });
    }

    public void requestConsent(final Context context) {
        URL privacyUrl;
        try {
            // A malformed URL is caught and replaced by null, so the builder still runs.
            privacyUrl = new URL("https://privacy-policy.example");
        } catch (MalformedURLException e) {
            e.printStackTrace();
            privacyUrl = null;
        }
        // The form is stored in a field because showForm, called from the load callback, reads it
        // there.
        consentForm = new ConsentForm.Builder(context, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        showForm();
                        Log.d("TAG", "form is loaded");

                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Consent form was closed.
                        switch (consentStatus) {
                            case PERSONALIZED:
                                showPersonalizedAds(context);
                                break;
                            case NON_PERSONALIZED:
                                showNonPersonalizedAds(context);
                                break;
                            // In the EEA or an unknown location, an unknown result reloads and
                            // shows the form again. Elsewhere it falls back to non-personalized
                            // ads.
                            case UNKNOWN:
                                if (ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()) {

                                    requestConsent(context);
                                } else {
                                    showNonPersonalizedAds(context);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();

        // Starts the asynchronous load whose success callback shows the form.
        consentForm.load();
    }

    /**
     * Shows the form currently in the consentForm field and only logs when none has been built.
     */
    private void showForm() {
        if (consentForm == null) {
            Log.d("TAG", "form is null");

        } else if (consentForm != null) {
            Log.d("TAG", "form ~show ");

            consentForm.show();

        } else {
            Log.d("TAG", "Form isnt't showing");
        }
    }

    /**
     * Does nothing when offline. The banner container is chosen by the context's runtime type,
     * with the home screen getting a medium rectangle and others a smart banner. A banner is added
     * only when the container has no children, so repeat consent results never stack banners.
     */
    private void showNonPersonalizedAds(final Context context) {
        if(!isOnline())
            return;
        boolean isHomeScreen = false;
        mAdView = new AdView(context);

        LinearLayout linearLayout = null;
        if (context instanceof HomeScreenActivity) {
            linearLayout = HomeScreenActivity.linearAdsBanner;
            isHomeScreen = true;
        } else if (context instanceof SaveShareImageActivity) {
            linearLayout = SaveShareImageActivity.linearAdsBanner;
        } else if (context instanceof MirrorImageActivity) {
            linearLayout = MirrorImageActivity.linearAdsBanner;
        } else if (context instanceof CreateCollageActivity) {
            linearLayout = CreateCollageActivity.linearAdsBanner;
        }

        if (linearLayout.getChildCount() <= 0) {
            mAdView = new AdView(context);

            if (!isHomeScreen) {
                mAdView.setAdSize(AdSize.SMART_BANNER);
            } else {
                mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            }

            final AdRequest adRequest;
            mAdView.setAdUnitId(Constants.ADS_ADMOB_BANNER_ID);
            // The extras bundle marks this request as non-personalized.
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();

            // The view is attached before loading, so it occupies its slot while the ad loads.
            linearLayout.addView(mAdView);

            mAdView.loadAd(adRequest);


        }
    }


    /**
     * Overwrites the shared bitmap for every screen; passing null clears it.
     */
    public static void setFinalCropedImage(Bitmap bitmap) {
        globalBitmap = bitmap;
    }

    public static Bitmap getFinalCropedImage() {
        return globalBitmap;
    }

    //checking internet connection
    public boolean isOnline() {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Works like showNonPersonalizedAds, with the same offline check, container choice, size rule
     * and empty-container guard, but sends a plain request with no non-personalized extras.
     */
    private void showPersonalizedAds(final Context context) {
        if(!isOnline())
            return;
        boolean isHomeScreen = false;

        LinearLayout linearLayout = null;
        if (context instanceof HomeScreenActivity) {
            linearLayout = HomeScreenActivity.linearAdsBanner;
            isHomeScreen = true;
        } else if (context instanceof SaveShareImageActivity) {
            linearLayout = SaveShareImageActivity.linearAdsBanner;
        } else if (context instanceof MirrorImageActivity) {
            linearLayout = MirrorImageActivity.linearAdsBanner;
        } else if (context instanceof CreateCollageActivity) {
            linearLayout = CreateCollageActivity.linearAdsBanner;
        }

        if (linearLayout.getChildCount() <= 0) {
            mAdView = new AdView(context);

            if (!isHomeScreen) {
                mAdView.setAdSize(AdSize.SMART_BANNER);
            } else {
                mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            }


            final AdRequest adRequest;
            mAdView.setAdUnitId(Constants.ADS_ADMOB_BANNER_ID);
            adRequest = new AdRequest.Builder()
                    .build();

            linearLayout.addView(mAdView);

            mAdView.loadAd(adRequest);

        }
    }

    /**
     * The "npa" extra set to "1" asks AdMob to serve non-personalized ads; a new bundle is built
     * on each call.
     */
    public static Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        return extras;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the SDK is initialized and an interstitial reloaded each time a
        // screen returns to the foreground.
        MobileAds.initialize(BaseActivity.this, getString(R.string.admob_app_id));

        try {
            loadFullScreenAds();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * All three checks must pass. If the ad has not loaded yet, the call does nothing and does not
     * retry or queue the ad.
     */
    public void showInterstitial() {
        if (Constants.ADS_STATUS) {
            if (Constants.ADS_TYPE.equals("admob")) {
                if (mInterstitialAd != null) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }

            }
        }
    }
}
