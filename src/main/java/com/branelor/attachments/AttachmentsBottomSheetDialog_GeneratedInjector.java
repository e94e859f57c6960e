package com.branelor.attachments;

/**
 * Injector of the attachments sheet (Hilt's generated form): the activity component implements it.
 */
public interface AttachmentsBottomSheetDialog_GeneratedInjector {
    void injectAttachmentsBottomSheetDialog(AttachmentsBottomSheetDialog fragment);
}
