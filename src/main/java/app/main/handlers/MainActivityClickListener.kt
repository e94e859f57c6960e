/*
 * A click handler whose behaviour is fixed by caseIndex at construction. Index 0 only writes a
 * debug log line. Every other index works through the activity's appUpdateManager, which must be
 * non-null or the !! throws. When the connection field is null, it reports error code -9 as a
 * failed result. Otherwise it logs completeUpdate with the package name and posts a request built
 * from that name onto the connection.
 */
package app.main.handlers

import timber.log.Timber
import android.util.Log
import android.view.View
import com.branelor.app.main.activity.MainActivity
import com.google.android.play.core.install.InstallException

class MainActivityClickListener(private val activity: MainActivity, private val caseIndex: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> {
                val managerFunctions = activity.managerFunctions
                val fragmentManager = activity.supportFragmentManager
                Timber.d("Manager it is not available on this")
            }
            else -> {
                val appUpdateManager = activity.appUpdateManager!!
                val packageName = appUpdateManager.c.packageName

                val updateService = appUpdateManager.a
                val connection = updateService.a
                if (connection == null) {
                    // No service connection: log the error and hand back a failed task
                    val logger = of.k_2.e
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore", ge.p_2.e(logger.I, "onError(%d)", -9))
                    }
                    // The -9 here is the same value as in the log line above, so the failed result
                    // and its log report the same code.
                    ze.o_2().l(InstallException(-9))
                } else {
                    of.k_2.e.d("completeUpdate(%s)", packageName)
                    val completionSource = ze.h_2()
                    // Both objects come from the same factory and share one completion source:
                    // this one, with last argument 1, carries the package name, and the outer one,
                    // with last argument 2, wraps it with the connection and is what gets posted.
                    val request = of.g_2(updateService, completionSource, completionSource, packageName, 1)
                    connection.a().post(of.g_2(connection, completionSource, completionSource, request, 2))
                }
            }
        }
    }
}
