/*
 * Many small callbacks share one function object: an integer kind picks which body runs, and two
 * untyped captured values feed that body after being cast to the types it expects. invoke
 * dispatches on kind. A few kinds compute a value inline, kinds that produce text go through
 * invokeString, and kinds with side effects go through invokeUnit, and each of these helpers
 * switches on kind again. If kind and the captured values' types do not match, the cast throws a
 * ClassCastException.
 */
package app.relocation

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.collection.IdentityArraySet
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.S_2
import androidx.lifecycle.Y_2
import androidx.lifecycle.q_2
import androidx.lifecycle.viewModelScope
import assignments.AssignmentAttachmentsAdapter
import attachments.AttachmentAdapter
import attachmenttype.AttachmentType
import changes.ChangeNode
import changes.ChangeValue
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment
import com.branelor.core.ui.PushNotificationPermission
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import com.branelor.media.home.ui.HomeFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import com.google.android.gms.internal.measurement.v1_2
import datastore.NamedStore
import errors.stackTraceText
import events.ChangeLanguageEvent
import graphics.DrawingCanvas
import http.RealHttpCall
import java.io.File
import java.util.Locale
import java.util.concurrent.CountDownLatch
import kotlin.math.min
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.launchIn
import languages.LanguageOption
import node.Coordinator
import node.LayoutDelegate
import node.Owners
import node.PlacementState
import numbers.orZero
import preferences.PreferencesSource
import runtime.ComposeRunner
import runtime.StateObserver
import scheduling.DelayPolicy
import storage.StorageFolder

// Several small lambdas share this class: [kind] selects the body, [first] and [second] are its captured values.
class RelocationLambda(
  val kind: Int,
  val first: Any?,
  val second: Any?
) : () -> Any? {

  /**
   * Kind 19 reaches the final branch of invokeUnit, because that helper does not list it. Kinds 4
   * and 22, and any kind not listed here, reach the final branch of invokeString for the same
   * reason.
   */
  override fun invoke(): Any? = when (kind) {
    // The captured rect is used when it is given. Otherwise a rect is built from Offset.Zero and
    // the requester's laid-out size, and the result is null when the requester has no coordinates
    // yet.
    0 -> {
      first as Rect?
        ?: (second as BringIntoViewRequesterNode).layoutCoordinates?.let {
          com.bumptech.glide.d_2.a(Offset.Zero, it.size.toSize())
        }
    }
    1 -> invokeUnit()
    2 -> invokeUnit()
    3 -> invokeUnit()
    4 -> invokeString()
    5 -> invokeUnit()
    6 -> invokeUnit()
    // Resolves the preferences file of a named store under the application's files directory, so a
    // store named settings maps to filesDir/datastore/settings.preferences_pb.
    7 -> {
      val context = first as Context
      val name = (second as NamedStore).name
      File(context.applicationContext.filesDir, "datastore/$name.preferences_pb")
    }
    8 -> invokeUnit()
    9 -> invokeUnit()
    10 -> invokeUnit()
    11 -> invokeUnit()
    12 -> invokeUnit()
    13 -> invokeUnit()
    14 -> invokeUnit()
    15 -> invokeUnit()
    16 -> invokeUnit()
    17 -> invokeUnit()
    18 -> invokeString()
    19 -> invokeUnit()
    20 -> invokeString()
    21 -> invokeString()
    22 -> invokeString()
    else -> invokeString()
  }

  /**
   * Only kinds 18, 20 and 21 have their own messages. Every other kind, including 4 and 22,
   * produces the request-tracking message, which needs second to be a RealHttpCall.
   */
  fun invokeString(): String = when (kind) {
    // Locale.US keeps the formatting fixed. The first placeholder gets first, and the second gets
    // the stack trace text of second with its lines in reverse order, so its last line is printed
    // first.
    18 -> String.format(
      Locale.US,
      "SDK instance with name %s is not found, returning no-op implementation."
        + " Please make sure to call Datadog.initialize([instanceName]) before getting the instance."
        + " SDK instance was requested from:\n%s",
      *arrayOf<Any?>(
        first,
        (second as Throwable).stackTraceText().lines().reversed().joinToString("\n")
      )
    )
    20 -> "Unexpected consent migration from $first to $second"
    // Reports the path of the file next to the directory path of the folder it was checked
    // against.
    21 -> String.format(
      Locale.US,
      "The file provided (%s) doesn't belong to the current folder (%s)",
      *arrayOf<Any?>((first as File).path, (second as StorageFolder).directory.path)
    )
    else -> "$first for OkHttp instrumentation is not found, skipping tracking of request with url=${(second as RealHttpCall).request.url}"
  }

  /**
   * Each branch returns as soon as its work is done, and any kind without a branch, such as 19,
   * falls to the delay-growth branch at the end.
   */
  fun invokeUnit() {
    when (kind) {
      1 -> {
        ComposeRunner.process(first as ComposeRunner, null, null)
        return
      }
      2 -> {
        // Passes every element of the captured identity set to the observer, one observe call per
        // element.
        val observer = second as StateObserver
        (first as IdentityArraySet<Any>).forEach {
          observer.observe(it)
        }
        return
      }
      3 -> {
        (first as ChangeNode).callback.invoke(second as ChangeValue)
        return
      }
      5 -> {
        val delegate = first as LayoutDelegate
        // Places in the outer coordinator's lookahead placement scope when there is one, and
        // otherwise in the placement scope of the layout node's required owner.
        val scope = delegate.outerCoordinator().lookahead?.placementScope
          ?: Owners.requireOwner(delegate.layoutNode).placementScope
        val state = second as PlacementState
        val layerBlock = state.layerBlock
        // Without a layer block the coordinator is placed directly; with one it is placed on a
        // layer set up by that block, at the same position and zIndex.
        if (layerBlock == null) {
          scope.place(delegate.outerCoordinator(), state.position, state.zIndex)
        } else {
          scope.placeWithLayer(delegate.outerCoordinator(), state.position, state.zIndex, layerBlock)
        }
        return
      }
      6 -> {
        (first as Coordinator).drawContent(second as DrawingCanvas)
        return
      }
      8 -> {
        v1_2.P(GlobalScope, Dispatchers.Main.immediate, null, q_2(first as S_2, second as Y_2, null), 2)
        return
      }
      9 -> {
        val fragment = first as LoginPhoneFragment
        // Stores the current notification permission on the view model before submitting, so the
        // submission sees whether the permission is granted.
        fragment.viewModel.notificationPermissionGranted = fragment.permissionsManager
          .hasPermission(fragment.requireContext(), "android.permission.POST_NOTIFICATIONS")
        fragment.viewModel.submitPhoneNumber(second as String)
        return
      }
      10 -> {
        (first as (LanguageOption) -> Any?).invoke(second as LanguageOption)
        return
      }
      11 -> {
        val attachment = first as AttachmentUI
        // Clicks on flagged attachments are ignored; only unflagged ones reach the adapter's
        // listener.
        if (!attachment.isFlagged) {
          (second as AttachmentAdapter).listener.onItemClick(attachment)
        }
        return
      }
      // Detaches the captured listener from the source's preferences, so it gets no further change
      // callbacks.
      12 -> {
        (first as PreferencesSource).preferences
          .unregisterOnSharedPreferenceChangeListener(second as SharedPreferences.OnSharedPreferenceChangeListener)
        return
      }
      // Marks the notification permission as granted and hides the embedded prompt, since 8 is
      // View.GONE, which also removes it from layout.
      13 -> {
        (first as ValsaLinFragment).viewModel.permissionState.update("android.permission.POST_NOTIFICATIONS", true)
        (second as PermissionEmbedded).visibility = 8
        return
      }
      14 -> {
        val fragment = first as HomeFragment
        val requestCount = fragment.viewModel.permissionRequestCount.value.orZero()
        val permission = fragment.pushNotificationPermission
        // With a request count of 0 or 1 (null counts as 0), the runtime prompt is shown; from 2
        // upward the system notification settings are opened instead.
        if (requestCount > 1) {
          val context = (second as PermissionEmbedded).context
          PushNotificationPermission.openNotificationSettings(context, permission.settingsLauncher)
        } else {
          val context = (second as PermissionEmbedded).context
          permission.request(context)
        }
        return
      }
      15 -> {
        (first as SettingsFragment).viewModel.onEvent(ChangeLanguageEvent(second as LanguageOption))
        return
      }
      // Does the same as kind 13, for the streams screen's view model and prompt.
      16 -> {
        (first as StreamsFragment).viewModel.permissionState.update("android.permission.POST_NOTIFICATIONS", true)
        (second as PermissionEmbedded).visibility = 8
        return
      }
      17 -> {
        val viewModel = (first as AssignmentAttachmentsAdapter).host.viewModel
        // Without a view model the click does nothing.
        if (viewModel != null) {
          val attachment = second as AttachmentUI
          val attachments = viewModel.attachments
          // Filters the attachment out by id, but only when the current list contains an equal
          // attachment; otherwise the list is left unchanged.
          val state = if (attachments.value.contains(attachment)) attachments else null
          if (state != null) {
            state.value = state.value.filter { it.id != attachment.id }
          }
          // File attachments are also deleted through the repository. The flow is collected in the
          // view model's scope, so it is cancelled along with that scope.
          if (attachment.attachmentType == AttachmentType.FILE) {
            viewModel.repository.deleteFiles("assignments", listOf(attachment.id))
              .launchIn(viewModel.viewModelScope)
          }
        }
        return
      }
      else -> {
        val policy = first as DelayPolicy
        // Grows the delay by 10 percent, rounded, and caps it at maxDelay. For example, 1000
        // becomes 1100, or 1050 when maxDelay is 1050.
        val increased = (policy.currentDelay * 1.1).roundToLong()
        // The latch is counted down only after the new delay is stored, which releases a waiting
        // thread.
        policy.currentDelay = min(policy.maxDelay, increased)
        (second as CountDownLatch).countDown()
        return
      }
    }
  }
}
