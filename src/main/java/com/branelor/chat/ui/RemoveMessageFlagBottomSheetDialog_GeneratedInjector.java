package com.branelor.chat.ui;

/**
 * Injector of the remove-flag sheet (Hilt's generated form): the activity component implements it.
 * The sheet has no injected fields.
 */
public interface RemoveMessageFlagBottomSheetDialog_GeneratedInjector {
    default void injectRemoveMessageFlagBottomSheetDialog(RemoveMessageFlagBottomSheetDialog dialog) {
    }
}
