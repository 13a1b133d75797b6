/*
 * Robolectric tests of BaseActivity's ad flow as the four screens use it: the consent update and
 * dialog, the banner each container gets, the interstitial, and the cropped image shared between
 * screens. The ad classes log rather than reach a server, so the tests read their log lines. The
 * tests drive the dialog through shadows and idle the main looper wherever answers are posted.
 */
package lory.photo.editor.camera.selfie.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import lory.photo.editor.camera.selfie.R;
import lory.photo.editor.camera.selfie.utils.Constants;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * Row positions in the consent dialog; they hold because the personalized option is added to
     * the form before the non-personalized one.
     */
    private static final int PERSONALIZED = 0, NON_PERSONALIZED = 1;
    /**
     * Expected request text for a non-personalized choice: the AdMob adapter's extras carry npa=1.
     */
    private static final String NPA = "AdRequest{AdMobAdapter=Bundle[{npa=1}]}";

    /**
     * The Constants fields are static and outlive each test, so a failed assertion midway cannot
     * leave ads off or a non-admob type for later tests.
     */
    @After
    public void resetAdSettings() {
        Constants.ADS_STATUS = true;
        Constants.ADS_TYPE = "admob";
    }

    /**
     * setup runs create, start, postCreate, resume and visible; the idle then runs posted work
     * such as the consent update answer.
     */
    private static <T extends Activity> ActivityController<T> start(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void choose(int option) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        idle();
    }

    /**
     * A null active network makes ConnectivityManager report no connection, which the consent
     * update treats as a failure.
     */
    private static void goOffline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    /**
     * Only the newest AdView log line is compared, so loads from screens started earlier in the
     * test do not interfere.
     */
    private static void assertOneBanner(LinearLayout container, String size, String request) {
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        List<String> loads = logs("AdView");
        assertEquals("loadAd " + size + " " + Constants.ADS_ADMOB_BANNER_ID + " " + request,
                loads.get(loads.size() - 1));
    }

    @Test
    public void launcherOpensHomeAndLoadsAdsOnEveryResume() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeScreenActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<HomeScreenActivity> home =
                Robolectric.buildActivity(HomeScreenActivity.class, launch).setup();
        idle();
        assertFalse(home.get().isFinishing());
        assertSame(home.get().findViewById(R.id.linearAdsBanner), HomeScreenActivity.linearAdsBanner);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The full-screen ad requested on resume has finished loading after the idle.
        assertTrue(home.get().mInterstitialAd.isLoaded());

        // Each resume initializes the ad service again and starts a new interstitial load, so
        // isLoaded stays false until the looper runs.
        home.pause().resume();
        String initialized = "initialized with app id " + app.getString(R.string.admob_app_id);
        assertEquals(List.of(initialized, initialized), logs("MobileAds"));
        assertFalse(home.get().mInterstitialAd.isLoaded());
        idle();
        assertTrue(home.get().mInterstitialAd.isLoaded());
    }

    @Test
    public void croppedImageIsSharedBetweenScreens() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // Each start builds a new activity, so the bitmap outlives the instance that set it.
        start(HomeScreenActivity.class).get().setFinalCropedImage(bitmap);
        assertSame(bitmap, start(MirrorImageActivity.class).get().getFinalCropedImage());
    }

    @Test
    public void nonPersonalizedChoiceIsKeptForTheNextStart() {
        start(HomeScreenActivity.class);
        choose(NON_PERSONALIZED);
        assertOneBanner(HomeScreenActivity.linearAdsBanner, "MEDIUM_RECTANGLE", NPA);

        // The second start shows no new dialog, because the kept NON_PERSONALIZED status leads
        // straight to the npa=1 banner.
        start(HomeScreenActivity.class);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertOneBanner(HomeScreenActivity.linearAdsBanner, "MEDIUM_RECTANGLE", NPA);
    }

    @Test
    public void personalizedChoiceGivesABannerWithoutExtrasAndCancelAsksAgain() {
        start(HomeScreenActivity.class);
        // A cancel reports UNKNOWN, and the form is shown again, so two dialogs have been shown
        // and no banner has been added yet.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals(0, HomeScreenActivity.linearAdsBanner.getChildCount());

        choose(PERSONALIZED);
        assertOneBanner(HomeScreenActivity.linearAdsBanner, "MEDIUM_RECTANGLE", "AdRequest{}");
    }

    @Test
    public void offlineConsentUpdateFailsAndShowsNothing() {
        goOffline();
        start(HomeScreenActivity.class);
        // The offline failure logs this exact text, shows no form and adds no banner.
        assertEquals(List.of("Failed to update consent information "), logs("tagConsent"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, HomeScreenActivity.linearAdsBanner.getChildCount());
    }

    @Test
    public void otherScreensGetOneSmartBannerInTheirOwnContainer() {
        List<Class<? extends BaseActivity>> screens = List.of(SaveShareImageActivity.class,
                MirrorImageActivity.class, CreateCollageActivity.class);
        for (Class<? extends BaseActivity> screen : screens) {
            BaseActivity activity = start(screen).get();
            choose(PERSONALIZED);
            LinearLayout container = activity.findViewById(R.id.linearAdsBanner);
            assertOneBanner(container, "SMART_BANNER", "AdRequest{}");

            // Asking again with the choice kept still leaves one child, so a repeat does not stack
            // banners.
            activity.checkForConsent(activity);
            idle();
            assertEquals(1, container.getChildCount());
        }
    }

    @Test
    public void offlineWhenTheChoiceArrivesGivesNoBanner() {
        start(SaveShareImageActivity.class);
        // The connection drops only after the form has opened; the choice then yields no banner.
        goOffline();
        choose(NON_PERSONALIZED);
        assertEquals(0, SaveShareImageActivity.linearAdsBanner.getChildCount());
    }

    @Test
    public void interstitialShowsOnlyWhenEnabledAdmobAndLoaded() {
        ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class).create();
        // Nothing has loaded before start and resume, and the load requested on resume is still
        // pending on the looper, so neither call shows an ad.
        home.get().showInterstitial();
        home.start().resume();
        home.get().showInterstitial();
        assertTrue(logs("InterstitialAd").isEmpty());

        // The idle finishes the load; after that, ads switched off or a type other than admob
        // still keep it from showing.
        idle();
        Constants.ADS_STATUS = false;
        home.get().showInterstitial();
        Constants.ADS_STATUS = true;
        Constants.ADS_TYPE = "other";
        home.get().showInterstitial();
        assertFalse(logs("InterstitialAd").toString().contains("shown"));

        Constants.ADS_TYPE = "admob";
        // Two calls in a row show the ad only once, because showing clears the loaded state and no
        // idle runs to finish another load.
        home.get().showInterstitial();
        home.get().showInterstitial();
        assertEquals(1, logs("InterstitialAd").stream().filter(m -> m.startsWith("shown")).count());
    }
}
