package com.branelor.chat.ui

/**
 * Injector entry point of the report screen (ReportMessageFragment), in place of Hilt's generated
 * one: the activity component (app.di.ActivityComponentImpl) implements it. The screen has no
 * injected fields.
 */
interface ReportMessageFragment_GeneratedInjector
