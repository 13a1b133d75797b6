/*
 * Callbacks for smooth and white value changes, plus edit start and completion.
 */
package lory.photo.editor.camera.selfie.Interface;

public interface SmoothImageFragmentListener
{
    void onSmoothChanged(float smoothPrecentage);
    void onWhiteChanged(float whitePercentage);

    void OnEditCompleted();
    void onEditStarted();
}
