package com.branelor.materials.documents.ui

/**
 * Injector entry point of the documents screen, in place of Hilt's generated one: the activity
 * component (app.di.ActivityComponentImpl) implements it and Hilt_DocumentsFragment casts its
 * component to it. The screen has no injected fields, so it declares no members.
 */
interface DocumentsFragment_GeneratedInjector
