package com.branelor.core.ui

/**
 * Forgets the snackbar that an earlier test left showing. Material's SnackbarManager is one per JVM, and
 * Robolectric resets the framework's singletons between tests, not this library's: a new snackbar would wait
 * behind the earlier one, held only weakly, and a garbage collection in that wait loses it.
 */
fun forgetEarlierTestsSnackbar() {
    Class.forName("com.google.android.material.snackbar.SnackbarManager")
        .getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
}
