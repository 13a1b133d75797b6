/*
 * Callback pair reporting which of a dialog's two buttons was pressed.
 */
package lory.photo.editor.camera.selfie.Interface;

public interface OnDialogButtonClickListener {
    void onPositiveButtonClicked();
    void onNegativeButtonClicked();
}
