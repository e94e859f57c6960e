package binding

/** The app's data-binding adapters. */
typealias BindingAdapters = adapters.BindingAdapters
