package com.branelor.imageeditor;

/** Injects the image editor's fields; the activity component implements it. */
public interface ImageEditorActivity_GeneratedInjector {
    void injectImageEditorActivity(ImageEditorActivity activity);
}
