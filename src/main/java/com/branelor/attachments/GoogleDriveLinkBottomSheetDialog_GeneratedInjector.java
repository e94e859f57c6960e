package com.branelor.attachments;

/**
 * Injector of the Drive link sheet (Hilt's generated form): the activity component implements it.
 */
public interface GoogleDriveLinkBottomSheetDialog_GeneratedInjector {
    void injectGoogleDriveLinkBottomSheetDialog(GoogleDriveLinkBottomSheetDialog fragment);
}
