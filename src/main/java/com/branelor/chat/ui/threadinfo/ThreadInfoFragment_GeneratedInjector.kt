package com.branelor.chat.ui.threadinfo

/**
 * Injector entry point of the thread info screen (ThreadInfoFragment), in place of Hilt's generated
 * one: the activity component (app.di.ActivityComponentImpl) implements it. The screen has no
 * injected fields.
 */
interface ThreadInfoFragment_GeneratedInjector
