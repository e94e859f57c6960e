package com.branelor.media.pages.ui;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point of the pages screen: the fragment component (app.di.ActivityComponentImpl)
 * implements it, and Hilt_PagesFragment calls it once the fragment is attached.
 */
@GeneratedEntryPoint
public interface PagesFragment_GeneratedInjector {
    void injectPagesFragment(PagesFragment pagesFragment);
}
