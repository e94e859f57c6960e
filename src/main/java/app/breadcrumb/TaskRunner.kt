/*
 * Runs one piece of deferred work picked by an integer code, so a single Runnable type can be
 * posted for many unrelated jobs. Each branch casts the stored target to the type that branch
 * expects and calls into it: layout adjustments, reloads, crash-file recovery, preference
 * persistence, a timeout notice and a worker loop. The cast happens only when run() executes, so a
 * target of the wrong type for its code fails then with a ClassCastException, not at construction.
 */
package app.breadcrumb

import scheduler.SchedulerWorker
import scheduler.WorkerState
import requests.ConsentRequest
import consent.ConsentManager
import logging.LogLevel
import logging.LogTag
import messaging.MessagingEventHandler
import screens.ScreenController
import events.EventDatabaseHelper
import content.ContentLoader
import logs.Async
import encoding.Charsets
import sidesheet.SideSheetHelper
import bindings.BindingAdapters
import popup.PopupController
import popup.PopupSpinner
import scroll.ScrollController
import collections.CollectionUtils
import pushservice.IntentHandler
import pushservice.PreferenceWriter
import app.callbacks2.CallbackDispatcher
import crash.CrashLogSender
import crash.CrashLogTags
import androidx.activity.l_2
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.ViewGroup
import com.branelor.core.ui.customviews.breadcrumb.BreadCrumbView
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.onesignal.common.threading.j_2
import com.onesignal.core.internal.application.impl.ApplicationService
import com.onesignal.core.internal.purchases.impl.h_2
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicLong

/** Runs one of several posted tasks, chosen by [kind], on [target]. */
class TaskRunner(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {

	/**
	 * Codes with no branch of their own fall through to the else branch, which casts the target
	 * too.
	 */
	override fun run() {
		when (kind) {
			0 -> BreadCrumbView.updateRecyclerView(target as RecyclerView)
			1 -> {
				val fragment = target as NewsDetailsDialogFragment
				val contentView = fragment.binding.contentView
				val paddingLeft = fragment.binding.contentView.paddingLeft
				val paddingTop = fragment.binding.contentView.paddingTop
				val paddingRight = fragment.binding.contentView.paddingRight
				val height = fragment.fab.height
				val fabParams = fragment.fab.layoutParams
				val lp = fabParams as? ViewGroup.MarginLayoutParams
				// Bottom padding equals the fab height plus its bottom margin, e.g. 56 + 16 = 72
				// px; if the fab's params are not MarginLayoutParams the margin counts as 0.
				contentView.setPadding(paddingLeft, paddingTop, paddingRight, height + (lp?.bottomMargin ?: 0))
			}
			2 -> {
				val dialog = target as SelectionBottomSheetDialog
				val rvList = dialog.binding.rvList
				val params = rvList.layoutParams
				// Unlike branch 1 this cast is unchecked, so non-margin layout params throw here.
				val lp2 = params as ViewGroup.MarginLayoutParams
				lp2.bottomMargin = dialog.doneBinding.footer.height
				// Reassigning layoutParams, rather than only mutating the object, makes the list
				// lay itself out again with the new margin.
				rvList.layoutParams = lp2
			}
			3 -> {
				val reloadController = target as ScreenController
				reloadController.reload()
			}
			4 -> {
				// Reads the saved crash files, then clears them.
				val sender = target as CrashLogSender
				val crashFile = sender.crashFile
				val logDestination = sender.logDestination
				// Nothing is read or cleared unless the crash location exists.
				if (BindingAdapters.exists(crashFile, logDestination)) {
					try {
						val files = BindingAdapters.listFiles(crashFile, logDestination)
						if (files != null) {
							for (file in files) {
								val fileReader = sender.fileReader
								// Files with any other name are ignored.
								when (file.name) {
									"network_information" -> {
										val bytes = fileReader.readBytes(file)
										// An empty file is treated as absent, so the field is set
										// to null instead of deserializing nothing.
										val s = if (bytes.isEmpty()) null else String(bytes, Charsets.UTF_8)
										sender.networkInfo = if (s != null) sender.networkInfoDeserializer.deserialize(s) else null
									}
									"last_view_event" -> {
										val s = sender.readContent(file, sender.viewEventReader)
										sender.lastViewEvent = if (s != null) sender.viewEventDeserializer.deserialize(s) else null
									}
									"user_information" -> {
										val bytes = fileReader.readBytes(file)
										val s = if (bytes.isEmpty()) null else String(bytes, Charsets.UTF_8)
										sender.userInformation = if (s != null) sender.userInfoDeserializer.deserialize(s) else null
									}
									"crash_log" -> {
										val s = BindingAdapters.readText(file, logDestination)
										sender.crashLog = if (s != null) sender.crashLogDeserializer.deserialize(s) else null
									}
								}
							}
						}
					} catch (e: SecurityException) {
						// Only SecurityException is caught and logged; any other exception leaves
						// run() after the finally block.
						Async.log(
							sender.logDestination,
							LogLevel.ERROR,
							CollectionUtils.listOf(arrayOf(LogTag.MAINTAINER, LogTag.TELEMETRY)),
							CrashLogTags.readErrorMessage,
							e,
							16
						)
					} finally {
						// Runs after success, after a logged SecurityException and on any other
						// exception, so the saved crash data is cleared whatever happened while
						// reading.
						sender.clearCrashData()
					}
				}
			}
			5 -> {
				val consentManager = target as ConsentManager
				consentManager.submit(ConsentRequest())
			}
			6 -> {
				val handler = target as MessagingEventHandler
				val callbackDispatcher = CallbackDispatcher(18, handler)
				(handler.database as EventDatabaseHelper).post(callbackDispatcher)
			}
			7 -> (target as CarouselLayoutManager).W0()
			9 -> {
				val contentLoader = target as ContentLoader
				contentLoader.load(true)
			}
			10 -> {
				val helper = target as SideSheetHelper
				helper.isBusy = false
				// The drag helper may be null, which sends control to the else branch.
				val sideSheetDragHelper = (helper.sheet as SideSheetBehavior<*>).P_3
				if (sideSheetDragHelper != null && sideSheetDragHelper.isDragging()) {
					helper.settleTo(helper.pendingState)
				} else {
					val behavior = helper.sheet as SideSheetBehavior<*>
					// The pending state is applied directly only when the behavior's O field is 2;
					// otherwise nothing changes.
					if (behavior.O == 2) {
						behavior.x(helper.pendingState)
					}
				}
			}
			11 -> {
				val popupController = target as PopupController
				popupController.setPopupVisible(true)
			}
			12 -> {
				val popupSpinner = target as PopupSpinner
				val isNowShowing = popupSpinner.spinner.isPopupShowing
				popupSpinner.setState(isNowShowing)
				// Keeps the state just applied, so later comparisons start from what the spinner
				// shows now.
				popupSpinner.wasPopupShowing = isNowShowing
			}
			13 -> (target as TextInputLayout).K.requestLayout()
			14 -> {
				val scrollController = target as ScrollController
				scrollController.applyScroll(false)
			}
			15 -> {
				val writer = target as PreferenceWriter
				// Holding the lock on pending keeps the list from changing while it is joined and
				// saved.
				synchronized(writer.pending) {
					val editor = writer.prefs.edit()
					val key = writer.prefKey
					// Each entry is followed by the separator, the last one too: ["a", "b"] with
					// "," gives "a,b,".
					val builder = StringBuilder()
					for (s in writer.pending) {
						builder.append(s)
						builder.append(writer.separator)
					}
					// commit() writes synchronously, so the string is stored before the lock is
					// released.
					editor.putString(key, builder.toString()).commit()
				}
			}
			16 -> {
				val intentHandler = target as IntentHandler
				Log.w("FirebaseMessaging", "Service took too long to process intent: " + intentHandler.intent.action + " finishing.")
				// Completing with null lets whatever waits on this completer continue.
				intentHandler.completer.complete(null)
			}
			17 -> {
				val worker = target as SchedulerWorker
				val idleTime = AtomicLong()
				var runState = 0
				try {
					// The loop ends only when the thread is interrupted, the worker reaches
					// SHUTDOWN, or an execution is rejected.
					while (!Thread.currentThread().isInterrupted && worker.state.get() != WorkerState.SHUTDOWN) {
						// The first pass moves runState from 0 to 1 without a backoff; each later
						// pass hands the previous value and the idle time to computeBackoff.
						if (runState == 0) {
							runState++
						} else {
							runState = worker.computeBackoff(runState, idleTime.get())
						}
						worker.recordCycle(idleTime)
					}
				} catch (e: RejectedExecutionException) {
					// On rejection the scheduled task is cleared and the loop ends; the exception
					// is logged, not rethrown.
					worker.scheduledTask = null
					worker.logger.log(e, "Rejected execution exception ignored: {}")
				}
			}
			18 -> {
				// Any batch with an event ends in a NullPointerException.
				for (batch in (target as Map<*, *>).entries) {
					// Each map value is cast to a Set; an empty set is skipped.
					val iterator = (batch.value as Set<*>).iterator()
					if (iterator.hasNext()) {
						l_2.B(iterator.next())
						val key = batch.key as String
						throw NullPointerException()
					}
				}
			}
			19 -> ApplicationService.b(target as j_2)
			else -> h_2.a(target as h_2)
		}
	}
}
