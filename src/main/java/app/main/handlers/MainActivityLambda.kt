/*
 * One function object serves many activity callbacks, and caseIndex, chosen at construction,
 * decides how the single argument is cast and handled. Case 1 toggles the banner; when hiding it,
 * it creates the app update manager if needed and requests update info, handing the result to a
 * new instance with index 0. Cases 2 to 8 apply padding, show the schools sheet, navigate, forward
 * toggles, locales and badge counts. Cases 9 and 10 set popUpTo options, and any other index
 * treats the argument as AppUpdateInfo. The argument's type must match the index, or the cast
 * throws ClassCastException.
 */
package app.main.handlers

import timber.log.Timber
import android.content.IntentSender
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import androidx.core.view.isVisible
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import app.badge.Badge
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import event.ClassInfoState
import java.util.Locale
import school.FeedUiState
import app.ui.controls.ViewUtils

class MainActivityLambda(private val activity: MainActivity, private val caseIndex: Int) : (Any?) -> Unit {
    /**
     * Index 0 is the fresh check started from case 1: it starts a flow only when an update is
     * available and the info yields a non-null value for the options. Every other index only
     * resumes an update that is already in progress.
     */
    fun onAppUpdateResult(appInfo: AppUpdateInfo) = activity.run {
        when (caseIndex) {
            0 -> {
                appInfo.apply {
                    Timber.i("Check Update:${appInfo.a}${appInfo.updateAvailability()}")
                    if (appInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appInfo.a(
                            of.n_2.a().a()
                        ) != null
                    ) {
                        // A SendIntentException from starting the flow becomes a short toast; any
                        // other exception propagates to the caller.
                        try {
                            val manager = appUpdateManager!!
                            // Registers the install state listener before starting the update flow
                            synchronized(manager) {
                                manager.b.a(drawerListener)
                            }
                            of.e_2.b(appInfo, activityResultCallback, of.n_2.a().a())
                        } catch (e: IntentSender.SendIntentException) {
                            Toast.makeText(applicationContext, R.string.app_update_install_failed, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Timber.i("Check Update: No Update Available")
                    }
                }
            }
            else -> {
                if (appInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    val launcher = intentLauncher
                    val options = of.n_2.a().a()
                    // Resumes an update in progress, at most once per update info
                    if (launcher != null && appInfo.a(options) != null && !appInfo.i) {
                        // The flag is set before the launch, so a later callback with the same
                        // info object skips launching even if this launch throws.
                        appInfo.i = true
                        val intentSender = appInfo.a(options).intentSender
                        launcher.launch(IntentSenderRequest(intentSender, null, 0, 0))
                    }
                }
            }
        }
    }

    /**
     * Index 9 pops up to and including the current destination, so the next screen replaces it,
     * and currentDestination must be non-null here. Any other index, 10 from invoke, pops the
     * whole graph, which clears the back stack.
     */
    fun applyNavOptions(opt: NavOptionsBuilder) = when (caseIndex) {
        9 -> opt.popUpTo(activity.navController.currentDestination!!.id) { inclusive = true }
        else -> opt.popUpTo(activity.navController.graph.id) { inclusive = true }
    }

    /**
     * Both branches send the same action, so indices 6 and 7 behave alike.
     */
    fun onLocaleSelected(item: Locale) = with(activity) {
        when (caseIndex) {
            6 -> mainViewModel.onAction(SelectSchoolAction(item))
            else -> mainViewModel.onAction(SelectSchoolAction(item))
        }
    }

    override fun invoke(p1: Any?) {
        activity.run {
            when (caseIndex) {
                // true shows the banner, false hides it and checks for an app update
                1 -> (p1 as Boolean).let {
                    if (it) {
                        binding.run {
                            bannerView.post(androidx.activity.k_2(24, activity))
                            bannerView.isVisible = true
                            bannerOverlay.isVisible = true
                        }
                    } else {
                        binding.run {
                            Timber.i("Check Update: Start Check")
                            // The manager is created once and reused by later calls, and
                            // onAppUpdateResult's index-0 branch depends on it being set, since it
                            // dereferences it with !!.
                            if (appUpdateManager == null) {
                                appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
                            }
                            appUpdateManager!!.a().run {
                                val executor = TaskExecutors.MAIN_THREAD
                                a(executor, d2.e_2(15))
                                // Index 0 matches none of invoke's numbered cases, so the update
                                // info falls through to the else branch and reaches the
                                // fresh-check path of onAppUpdateResult.
                                val onUpdateInfo = MainActivityLambda(activity, 0)
                                b(executor) { onUpdateInfo(it) }
                            }
                            bannerView.isVisible = false
                            bannerOverlay.isVisible = false
                        }
                    }
                }
                2 -> {
                    val padding = p1 as Int
                    ViewUtils.applyPadding(binding.root, padding, true, 12)
                }
                3 -> (p1 as Array<FeedUiState>).run {
                    // The sheet is shown under its class's simple name as the fragment tag.
                    SchoolsMenuBottomSheetDialog().run {
                        show(
                            activity.supportFragmentManager,
                            SchoolsMenuBottomSheetDialog::class.simpleName
                        )
                    }
                }
                // Only a non-null content value acts; true opens chatAction with no arguments or
                // options.
                4 -> (p1 as ClassInfoState).getContentIfNotHandled<Boolean>()?.let {
                    if (it) {
                        navController.navigate(
                            R.id.chatAction,
                            null as Bundle?,
                            null as NavOptions?,
                            null
                        )
                    } else {
                        navController.o()
                    }
                }
                5 -> (p1 as Boolean).let {
                    mainViewModel.onToggleChanged(it)
                }
                // Indices 6 and 7 both go through onLocaleSelected, so the argument must be a
                // Locale.
                6 -> onLocaleSelected(p1 as Locale)
                7 -> onLocaleSelected(p1 as Locale)
                8 -> (p1 as Badge).run {
                    binding.roomsMenuBadgeView.also {
                        it.setBadgeCount(count)
                    }
                }
                // Both indices pass to applyNavOptions, which branches on caseIndex again to
                // choose the popUpTo target.
                9 -> applyNavOptions(p1 as NavOptionsBuilder)
                10 -> applyNavOptions(p1 as NavOptionsBuilder)
                else -> onAppUpdateResult(p1 as AppUpdateInfo)
            }
        }
    }
}
