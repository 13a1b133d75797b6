/*
 * Fits a layout of a given aspect ratio inside a parent size and answers size queries against it.
 * All state is static, so every getInstance call overwrites the parent size and ratio, recomputes
 * the fitted size, and changes what every holder of the shared instance sees. Getters must come
 * after at least one getInstance call; before that, the sizes are 0.
 */
package lory.photo.editor.camera.selfie.Preferences;

import android.content.Context;

public class Utils {
    private static Utils utils;

    private static int parentLayoutWidth;
    private static int parentLayoutHeight;
    static int xRatio = 1;
    static int yRatio = 1;
    static int layoutWidth;
    static int layoutHeight;

    /**
     * dimens holds parent width then height; ratio holds x then y, and neither array is checked
     * for length.
     */
    public static Utils getInstance(Context context, int[] dimens, int[] ratio) {
        if (utils == null)
            utils = new Utils();

        parentLayoutWidth = dimens[0];
        parentLayoutHeight = dimens[1];
        xRatio = ratio[0];
        yRatio = ratio[1];
        init(context);

        return utils;
    }

    /**
     * Integer division truncates. For a 1080x1920 parent, 4:3 gives 1080x810 and 9:16 gives
     * 1080x1920. A yRatio of 0 with a larger xRatio still works, but 0:0 falls to the square case.
     */
    private static void init(Context context) {
        if (xRatio > yRatio) {
            layoutWidth = parentLayoutWidth;
            layoutHeight = (yRatio * layoutWidth) / xRatio;
        } else if (xRatio < yRatio) {
            layoutHeight = parentLayoutHeight;
            layoutWidth = (xRatio * layoutHeight) / yRatio;
        } else {
            layoutWidth = parentLayoutWidth;
            layoutHeight = parentLayoutWidth;
        }
    }

    public static int dpToPx(Context context, int dp) {
        // Uses the logical display density (density bucket dpi / 160). Example: xhdpi gives 2.0,
        // so 10 dp becomes 20 px.
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public int getLayoutWidth() {
        return layoutWidth;
    }

    public int getLayoutHeight() {
        return layoutHeight;
    }

    /**
     * With a layout width of 1080, an input of 50 returns 540.0.
     */
    public float getPercentageRelativeToLayoutWidth(float perentage) {
        return (layoutWidth * perentage) / 100;
    }

    public float getPercentageRelativeToLayoutHeight(float perentage) {
        return (layoutHeight * perentage) / 100;
    }

    /**
     * Masks off the alpha byte and pads to six hex digits, so 0xFF00FF00 becomes "#00FF00".
     */
    public String getColor(int color) {
        return String.format("#%06X", (0xFFFFFF & color));
    }
}
