/*
 * Keeps a file-backed store in an "aisPreferece" directory under the app's external files
 * directory, with one "<key>.txt" file per key. getInstance returns one shared instance but
 * rebinds the static context and re-creates the directory on every call. Bitmaps are converted to
 * and from PNG byte arrays for storage. remove and clear only delete files, so entries persist
 * across launches until deleted.
 */
package lory.photo.editor.camera.selfie.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference  {

    /**
     * Static, so every instance and call shares one directory, set by the constructor and by each
     * getInstance call.
     */
    static File prefFile;
    private static Context context;
    static AISPreference aisPreference;

    public AISPreference(Context context) {
        this.context = context;
        prefFile = new File(this.context.getExternalFilesDir(null),"aisPreferece");
        prefFile.mkdirs();
    }


    public static AISPreference getInstance(Context context) {
        AISPreference.context = context;
        if (aisPreference == null)
            aisPreference = new AISPreference(context);

        prefFile = new File(AISPreference.context.getExternalFilesDir(null),"aisPreferece");
        prefFile.mkdirs();

        return aisPreference;
    }
    public byte[] serializeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * A null input gives null without decoding; bytes that do not decode as an image also give
     * null from BitmapFactory.
     */
    public Bitmap deserializeBitmap(byte[] bytes) {
        if(bytes != null)
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return null;
    }
    /**
     * Keys without a file are skipped, so removing an absent or duplicate key does nothing.
     */
    public void remove(String... keys) {
        for (String key : keys) {
            File pref = new File(prefFile, key + ".txt");
            if (pref.exists()) pref.delete();
        }
    }

    /**
     * Deletes every entry in the directory, not only files written under known keys.
     */
    public void clear() {
        for (File pref : prefFile.listFiles()) {
            pref.delete();
        }
    }
}
