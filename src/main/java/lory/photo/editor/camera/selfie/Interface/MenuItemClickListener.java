/*
 * Callback for a tap on a menu item, given its view and position.
 */
package lory.photo.editor.camera.selfie.Interface;

import android.view.View;

public interface MenuItemClickListener {
    void onItemClick(View view, int position);
}
