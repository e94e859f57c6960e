package com.branelor.media.athletics.ui;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point of the athletics screen: the fragment component
 * (app.di.ActivityComponentImpl) implements it, and Hilt_AthleticsFragment calls it once the
 * fragment is attached.
 */
@GeneratedEntryPoint
public interface AthleticsFragment_GeneratedInjector {
    void injectAthleticsFragment(AthleticsFragment athleticsFragment);
}
