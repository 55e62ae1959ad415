// Stand-in for the image editor's save callback (not served here).
package app.main.photo.editor;

public interface SaveCallback {
    void onSaved();
}
