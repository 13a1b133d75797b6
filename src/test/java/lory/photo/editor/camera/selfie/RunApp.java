package lory.photo.editor.camera.selfie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the manifest's launcher activity as Android does and lets the main looper
 * run; the app's and the stand-ins' log lines are its output. Run with: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void start() throws Exception {
        // The launcher entry in the manifest, so this starts whatever screen the app names there.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup runs create, start and resume.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs the consent and ad callbacks, which are posted to the main looper rather than run
        // at once.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + cls.getSimpleName() + ", finishing: " + activity.isFinishing());
    }
}
