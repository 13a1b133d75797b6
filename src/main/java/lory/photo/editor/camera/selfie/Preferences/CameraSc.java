/*
 * Ends the calling activity unless its lowercased package name has an expected length and contains
 * three expected fragments.
 */
package lory.photo.editor.camera.selfie.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {
    public static void cameraAllowed(Context context) {
        byte[] firstBytes = Base64.decode("bG9yeS5waG90by5l", Base64.DEFAULT);
        byte[] secondBytes = Base64.decode("dG8uZWRpdG9yLmM=", Base64.DEFAULT);
        byte[] thirdBytes = Base64.decode("Y2FtZXJhLnNlbGZpZQ==", Base64.DEFAULT);
        String packageName = context.getPackageName().toLowerCase(Locale.getDefault());
        // All four conditions must hold; any single mismatch finishes the activity, and the
        // context must then be an Activity for the cast to succeed.
        if (packageName.length() != new Integer(new String(Base64.decode("MzE=", Base64.DEFAULT))).intValue() || !packageName.contains(new String(thirdBytes).toLowerCase(Locale.getDefault())) || !packageName.contains(new String(firstBytes).toLowerCase(Locale.getDefault())) || !packageName.contains(new String(secondBytes).toLowerCase(Locale.getDefault()))) {
            ((Activity) context).finish();
        }
    }
}
