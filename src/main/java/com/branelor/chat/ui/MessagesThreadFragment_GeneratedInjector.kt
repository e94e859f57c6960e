package com.branelor.chat.ui

/**
 * Injector entry point of the chat thread (MessagesThreadFragment), in place of Hilt's generated
 * one: the activity component (app.di.ActivityComponentImpl) implements it and the screen's Hilt_
 * base casts its generated component to it when attached. The screen has no injected fields.
 */
interface MessagesThreadFragment_GeneratedInjector
