/*
 * Runs one of several unrelated UI and platform actions through a single function object. Each
 * instance captures a kind, a target and a payload, and invoke casts its argument and the captured
 * values to the types that kind expects. Kinds 0 and 1 go through onItemClick, and 5 and 6 go
 * through applyToActivity. Kinds 2 to 4, 7 and 8 run inline, and every other kind cancels a
 * response handle under a lock. If the kind does not match the captured types, invoke fails at the
 * cast with an exception; construction does not check them.
 */
package news.list

import androidx.navigation.fragment.findNavController
import android.app.Activity
import android.view.View
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import handlers.HandlerHolder
import java.io.IOException
import kotlin.math.roundToLong
import locking.CallLock
import notedata.NoteMapper
import notes.NoteEvent
import app.notes.NotesAdapter
import picker.SelectionState
import playback.PlaybackSpeed
import responses.ResponseHandle
import retry.RetryHolder
import sdk.SdkCore
import selection.SelectionResult
import speed.SpeedToggle
import streams.ui.AnnouncementUI
import toggle.ToggleCallback
import tracking.FrameTrackerHolderB
import tracking.FrameTrackerHolderC
import viewer.FirebaseProvider

// Shared callback; `kind` selects which action runs on the captured target and payload.
class NewsItemActions(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?,
) : (Any?) -> Unit {
    /**
     * Kind 5 expects a FrameTrackerHolderB target. Every other kind reaching here (6 from invoke)
     * expects FrameTrackerHolderC. Both pass the payload activity, its window and the given
     * SdkCore to the holder's tracker.
     */
    private fun applyToActivity(sdkCore: SdkCore) {
        when (kind) {
            5 -> {
                val holder = target as FrameTrackerHolderB
                val tracker = holder.tracker
                val activity = payload as Activity
                tracker.track(activity, activity.getWindow(), sdkCore)
            }
            else -> {
                val holder = target as FrameTrackerHolderC
                val tracker = holder.tracker
                val activity = payload as Activity
                tracker.track(activity, activity.getWindow(), sdkCore)
            }
        }
    }

    /**
     * Kind 0 hands a non-null NewsUI target to the payload listener and does nothing for null.
     * Every other kind (1 from invoke) posts a NoteEvent holding a copy of the payload note, made
     * by NoteMapper.copyWith with false, to the adapter's view model. The clicked view is never
     * read.
     */
    private fun onItemClick(view: View) {
        when (kind) {
            0 -> {
                val news = target as NewsUI?
                if (news != null) {
                    @Suppress("UNCHECKED_CAST")
                    val listener = payload as (NewsUI) -> Unit
                    listener(news)
                }
            }
            else -> {
                val adapter = target as NotesAdapter
                adapter.viewModel.setValue(NoteEvent(NoteMapper.copyWith(payload as NoteMapper, false)))
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> onItemClick(p1 as View)
            1 -> onItemClick(p1 as View)
            2 -> {
                val attachment = p1 as AttachmentUI
                val fragment = target as AnnouncementDetailFragment
                fragment.k0()
                val announcement = payload as AnnouncementUI
                // indexOf gives the tapped attachment's position in the announcement's list, or -1
                // if it is absent; with attachments [a, b, c] and b tapped, start is 1.
                val start = announcement.attachments.indexOf(attachment)
                val controller = fragment.findNavController()
                FirebaseProvider.open(controller, announcement.attachments, start)
            }
            3 -> {
                val result = p1 as SelectionResult
                @Suppress("UNCHECKED_CAST")
                val callback = target as (SelectionState, SelectionResult) -> Unit
                // The captured payload state goes first and the result passed to invoke goes
                // second.
                callback(payload as SelectionState, result)
            }
            4 -> {
                val callback = p1 as ToggleCallback
                val toggle = target as SpeedToggle
                val playbackSpeed = payload as PlaybackSpeed
                // Scales the current value by 10%, clamped to the upper or lower bound.
                if (toggle.isEnabled) {
                    // The callback receives the opposite of the toggle's enabled state, before the
                    // speed is changed.
                    callback.update(false)
                    val updated = playbackSpeed.current * 1.1
                    // With current 100 and upperBound 105, 100 * 1.1 rounds to 110, which is above
                    // the bound, so current becomes 105.
                    playbackSpeed.current = kotlin.math.min(playbackSpeed.upperBound, updated.roundToLong())
                } else {
                    callback.update(true)
                    val updated2 = playbackSpeed.current * 0.9
                    // With current 100 and lowerBound 80, 100 * 0.9 rounds to 90, which is above
                    // the bound, so current becomes 90.
                    playbackSpeed.current = kotlin.math.max(playbackSpeed.lowerBound, updated2.roundToLong())
                }
            }
            5 -> applyToActivity(p1 as SdkCore)
            6 -> applyToActivity(p1 as SdkCore)
            7, 8 -> {
                // The nullable cast lets a null argument through for kinds 7 and 8.
                val throwable = p1 as Throwable?
                val state = payload
                val holder = target
                when (kind) {
                    7 -> {
                        val handlerHolder = holder as HandlerHolder
                        val handler = handlerHolder.handler
                        val runnable = state as Runnable
                        // Removes any pending posts of the payload runnable from the holder's
                        // handler, so a post that has not run yet no longer runs.
                        handler.removeCallbacks(runnable)
                    }
                    else -> {
                        val retryHolder = holder as RetryHolder
                        // Kind 8 hands the payload to the holder's release.
                        retryHolder.release(state)
                    }
                }
            }
            else -> {
                // Every kind not matched above lands here; a null argument fails this cast,
                // because IOException is not nullable.
                val exception = p1 as IOException
                val lock = target as CallLock
                // The handle is cancelled while holding the target's monitor, so this cancel
                // cannot interleave with other code that synchronizes on the same CallLock.
                synchronized(lock) {
                    val active = this.payload as ResponseHandle
                    active.cancel()
                }
            }
        }
    }
}
