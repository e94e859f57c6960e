package com.branelor.chat.ui.messageinfo

/**
 * Injector entry point of the message details (MessagesThreadDetailsFragment), in place of Hilt's
 * generated one: the activity component (app.di.ActivityComponentImpl) implements it. The screen
 * has no injected fields.
 */
interface MessagesThreadDetailsFragment_GeneratedInjector
