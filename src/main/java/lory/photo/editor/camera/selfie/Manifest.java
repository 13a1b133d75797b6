/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package lory.photo.editor.camera.selfie;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "lory.photo.editor.camera.selfie.permission.C2D_MESSAGE";
    }
}
