package com.branelor.materials.documents.ui;

/**
 * Injector of the document preview (Hilt's generated form): the activity component implements it.
 */
public interface DocumentPreviewFragment_GeneratedInjector {
    void injectDocumentPreviewFragment(DocumentPreviewFragment fragment);
}
