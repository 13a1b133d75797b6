package lory.photo.editor.camera.selfie.utils;

/**
 * Ad settings read by BaseActivity; the unit ids are placeholders, as there is no ad server here.
 */
public class Constants {
    public static final String ADS_ADMOB_BANNER_ID = "ca-app-pub-0000000000000000/1111111111";
    public static final String ADS_ADMOB_FULLSCREEN_ID = "ca-app-pub-0000000000000000/2222222222";
    /**
     * Not final: showInterstitial needs status true and type "admob", and tests switch both at run
     * time.
     */
    public static boolean ADS_STATUS = true;
    public static String ADS_TYPE = "admob";
}
