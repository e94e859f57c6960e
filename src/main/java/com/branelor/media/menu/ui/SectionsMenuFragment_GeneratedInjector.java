package com.branelor.media.menu.ui;

/**
 * Injector entry point of the sections menu. It stands in for Hilt's generated injector: the
 * fragment component (app.di.ActivityComponentImpl) implements it. The menu has no injected
 * fields: its view models come from Hilt's factory.
 */
public interface SectionsMenuFragment_GeneratedInjector {
    void injectSectionsMenuFragment(SectionsMenuFragment sectionsMenuFragment);
}
