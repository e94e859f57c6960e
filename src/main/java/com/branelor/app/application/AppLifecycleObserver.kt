/*
 * Tracks whether the app as a whole is in the background. ON_START clears the flag, ON_STOP sets
 * it, other events leave it alone, and it starts false.
 */
package com.branelor.app.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class AppLifecycleObserver : LifecycleEventObserver {

    var isInBackground: Boolean = false
        private set

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            isInBackground = false
        } else if (event == Lifecycle.Event.ON_STOP) {
            isInBackground = true
        }
    }
}
