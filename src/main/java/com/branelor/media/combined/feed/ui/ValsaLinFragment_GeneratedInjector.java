package com.branelor.media.combined.feed.ui;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point of the combined feed screen: the fragment component
 * (app.di.ActivityComponentImpl) implements it, and Hilt_ValsaLinFragment calls it once the
 * fragment is attached.
 */
@GeneratedEntryPoint
public interface ValsaLinFragment_GeneratedInjector {
    void injectValsaLinFragment(ValsaLinFragment valsaLinFragment);
}
