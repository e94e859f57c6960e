package app.util

/** The app's data-binding adapters. */
typealias BindingAdapters = adapters.BindingAdapters
