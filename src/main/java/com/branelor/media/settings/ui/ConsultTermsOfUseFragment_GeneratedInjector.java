package com.branelor.media.settings.ui;

/**
 * Injector entry point of ConsultTermsOfUseFragment, in the place of Hilt's generated one: the fragment component
 * (app.di.ActivityComponentImpl) implements it and the screen's Hilt_ base casts its component to it.
 * The screen has no injected fields, so it declares no members.
 */
public interface ConsultTermsOfUseFragment_GeneratedInjector {
}
