package com.branelor.media.organization.ui;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point of the schools menu sheet: the fragment component
 * (app.di.ActivityComponentImpl) implements it, and Hilt_SchoolsMenuBottomSheetDialog calls it once
 * the sheet is attached.
 */
@GeneratedEntryPoint
public interface SchoolsMenuBottomSheetDialog_GeneratedInjector {
    void injectSchoolsMenuBottomSheetDialog(SchoolsMenuBottomSheetDialog dialog);
}
