package com.branelor.media.dining.ui;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point of the dining screen: the fragment component (app.di.ActivityComponentImpl)
 * implements it, and Hilt_DiningFragment calls it once the fragment is attached.
 */
@GeneratedEntryPoint
public interface DiningFragment_GeneratedInjector {
    void injectDiningFragment(DiningFragment diningFragment);
}
