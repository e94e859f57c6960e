package com.branelor.media.home.ui;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point of the home screen: the fragment component (app.di.ActivityComponentImpl)
 * implements it, and Hilt_HomeFragment calls it once the fragment is attached.
 */
@GeneratedEntryPoint
public interface HomeFragment_GeneratedInjector {
    void injectHomeFragment(HomeFragment homeFragment);
}
