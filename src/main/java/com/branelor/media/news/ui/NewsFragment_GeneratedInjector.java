package com.branelor.media.news.ui;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point of the news screen: the fragment component (app.di.ActivityComponentImpl)
 * implements it, and Hilt_NewsFragment calls it once the fragment is attached.
 */
@GeneratedEntryPoint
public interface NewsFragment_GeneratedInjector {
    void injectNewsFragment(NewsFragment newsFragment);
}
