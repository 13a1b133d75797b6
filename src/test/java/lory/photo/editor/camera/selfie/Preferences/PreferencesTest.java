/*
 * Robolectric tests of the Preferences helpers: AISPreference's file folder and bitmap bytes,
 * CameraSc's package check, and Utils' layout sizing, dp conversion and colour text. Each test
 * builds its objects from the application context.
 */
package lory.photo.editor.camera.selfie.Preferences;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import lory.photo.editor.camera.selfie.activities.HomeScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reports a foreign package name, so CameraSc sees a screen that does not belong to the app.
     */
    public static class OtherPackageActivity extends Activity {
        @Override
        public String getPackageName() {
            return "lory.photo.editor.camera.selfie2";
        }
    }

    @Test
    public void removeAndClearWorkOnTheFolderFiles() throws Exception {
        AISPreference preference = AISPreference.getInstance(context);
        // The folder must already exist after getInstance, since createNewFile does not create
        // parent directories.
        File folder = new File(context.getExternalFilesDir(null), "aisPreferece");
        assertTrue(new File(folder, "kept.txt").createNewFile());
        assertTrue(new File(folder, "gone.txt").createNewFile());

        // Keys map to file names with .txt added; an absent key and a repeated one pass without
        // error.
        preference.remove("gone", "absent", "gone");
        assertArrayEquals(new String[]{"kept.txt"}, folder.list());

        // clear empties the folder but keeps the folder itself.
        preference.clear();
        assertTrue(folder.isDirectory());
        assertEquals(0, folder.list().length);
    }

    @Test
    public void bitmapRoundTripsThroughPngBytes() {
        AISPreference preference = AISPreference.getInstance(context);
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(1, 1, Color.RED);
        byte[] bytes = preference.serializeBitmap(bitmap);
        // PNG output begins with the 0x89 'P' 'N' 'G' signature.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(bytes, 4));
        Bitmap back = preference.deserializeBitmap(bytes);
        assertEquals(3, back.getWidth());
        assertEquals(Color.RED, back.getPixel(1, 1));
        // Null bytes give a null bitmap rather than an exception.
        assertNull(preference.deserializeBitmap(null));
    }

    @Test
    public void cameraAllowedKeepsOnlyTheAppsOwnPackageOpen() {
        Activity own = Robolectric.buildActivity(HomeScreenActivity.class).create().get();
        CameraSc.cameraAllowed(own);
        assertFalse(own.isFinishing());

        Activity other = Robolectric.buildActivity(OtherPackageActivity.class).create().get();
        CameraSc.cameraAllowed(other);
        assertTrue(other.isFinishing());
    }

    @Test
    public void layoutBoxFollowsTheRatio() {
        // Worked case: with a 1080x1920 parent and a 4:3 ratio, the width takes 1080 and the
        // height is 1080*3/4=810; 25% of that width is 270, and 50% of that height is 405.
        int[] parent = {1080, 1920};
        Utils wider = Utils.getInstance(context, parent, new int[]{4, 3});
        assertEquals(1080, wider.getLayoutWidth());
        assertEquals(810, wider.getLayoutHeight());
        assertEquals(270f, wider.getPercentageRelativeToLayoutWidth(25), 0f);
        assertEquals(405f, wider.getPercentageRelativeToLayoutHeight(50), 0f);

        Utils taller = Utils.getInstance(context, parent, new int[]{3, 4});
        // With 3:4 the height takes the parent's 1920 and the width is 1920*3/4=1440.
        assertEquals(1440, taller.getLayoutWidth());
        assertEquals(1920, taller.getLayoutHeight());

        Utils square = Utils.getInstance(context, parent, new int[]{1, 1});
        assertEquals(1080, square.getLayoutWidth());
        assertEquals(1080, square.getLayoutHeight());
    }

    @Test
    public void dpToPxAndColorText() {
        RuntimeEnvironment.setQualifiers("xhdpi");
        // xhdpi is density 2, so 10 dp gives 20 px.
        assertEquals(20, Utils.dpToPx(context, 10));
        // The alpha byte is dropped: 0x8000FF00 gives #00FF00.
        assertEquals("#00FF00", Utils.getInstance(context, new int[]{1, 1}, new int[]{1, 1}).getColor(0x8000FF00));
    }
}
