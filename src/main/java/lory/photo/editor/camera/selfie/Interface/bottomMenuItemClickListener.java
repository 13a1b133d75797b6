/*
 * Callback for a tap on a bottom menu item, given its position.
 */
package lory.photo.editor.camera.selfie.Interface;

import android.view.View;

public interface bottomMenuItemClickListener {
    void onItemClick(View view, int position);
}
