package com.branelor.media.livefeed.ui;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point of the live feed screen: the fragment component (app.di.ActivityComponentImpl)
 * implements it, and Hilt_LiveFeedFragment calls it once the fragment is attached.
 */
@GeneratedEntryPoint
public interface LiveFeedFragment_GeneratedInjector {
    void injectLiveFeedFragment(LiveFeedFragment liveFeedFragment);
}
