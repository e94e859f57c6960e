package com.branelor.attachments;

/**
 * Injector of the link sheet (Hilt's generated form): the activity component implements it.
 */
public interface InsertLinkBottomSheetDialog_GeneratedInjector {
    void injectInsertLinkBottomSheetDialog(InsertLinkBottomSheetDialog fragment);
}
