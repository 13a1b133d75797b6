/*
 * Callback for a tap on a sticker menu item, given its position.
 */
package lory.photo.editor.camera.selfie.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {
    void onItemClick(View view, int position);
}
