package di

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The activity callbacks BlackHatApplication registers on start, as `AppDiLifecycleCallbacks(0,
 * this)`: a shrinker-merged class whose [variant] selects its behaviour. The project holds no
 * implementation of Application.ActivityLifecycleCallbacks under any other name, and Hilt keeps
 * none of its own, so what variant 0 did is not known: until it is found, the callbacks only
 * receive the activities' lifecycle and change nothing.
 */
class AppDiLifecycleCallbacks(
    val variant: Int,
    val application: Application,
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
