package com.branelor.chat.ui.attachments

/**
 * Injector entry point of the thread attachments screen (MessagesThreadAttachmentsFragment), in place of
 * Hilt's generated one: the activity component (app.di.ActivityComponentImpl) implements it. The screen
 * has no injected fields.
 */
interface MessagesThreadAttachmentsFragment_GeneratedInjector
