package com.branelor.materials.documents.ui;

/**
 * Injector of the documents options sheet (Hilt's generated form): the activity component implements it.
 */
public interface DocumentsBottomSheetDialog_GeneratedInjector {
    void injectDocumentsBottomSheetDialog(DocumentsBottomSheetDialog dialog);
}
