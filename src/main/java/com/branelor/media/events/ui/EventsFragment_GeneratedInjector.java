package com.branelor.media.events.ui;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point of the events screen: the fragment component (app.di.ActivityComponentImpl)
 * implements it, and Hilt_EventsFragment calls it once the fragment is attached.
 */
@GeneratedEntryPoint
public interface EventsFragment_GeneratedInjector {
    void injectEventsFragment(EventsFragment eventsFragment);
}
