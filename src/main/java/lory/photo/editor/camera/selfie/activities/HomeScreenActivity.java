/*
 * The launcher screen: it sets the banner layout, keeps its ad container and asks for ad consent,
 * which later yields a medium-rectangle banner there.
 */
package lory.photo.editor.camera.selfie.activities;

import android.os.Bundle;
import android.widget.LinearLayout;

import lory.photo.editor.camera.selfie.Preferences.CameraSc;
import lory.photo.editor.camera.selfie.R;

/**
 * Launcher screen; its banner container gets a medium rectangle.
 */
public class HomeScreenActivity extends BaseActivity {
    static LinearLayout linearAdsBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        linearAdsBanner = findViewById(R.id.linearAdsBanner);
        // Finishes this screen when its package name differs from the app's own.
        CameraSc.cameraAllowed(this);
        checkForConsent(this);
    }
}
