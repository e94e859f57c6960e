/*
 * Drives the voice-message recorder sheet from start to finish under Robolectric, against a stub
 * server that is started once for the class. The test signs in through the real login form, opens
 * the sheet over the nav host's current fragment, and then works through each way the sheet can
 * end. The sheet's two constructor lambdas write into the shared fields sent and cancelled, so
 * every check on sending or cancelling reads those fields. All waiting goes through settle, which
 * steps the main looper and also sleeps in real time so that recording and file writing off the
 * main thread can progress.
 */
package com.branelor.chat.ui

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import app.classes.api.ClassesStateManager
import app.di.AppComponentImpl
import app.di.BaseApplication
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaPlayer
import stubserver.DeviceKeyStore
import stubserver.StubServer
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/**
 * The chat's voice message recorder, shown over the signed-in rooms screen as the thread's record
 * button shows it: the microphone permission, record and stop, delete, then send or cancel.
 */
@RunWith(RobolectricTestRunner::class)
class RecordAudioMessageFragmentTest {

    private lateinit var activity: MainActivity
    /**
     * Kept so that the final step can recreate this same activity; activity is then reassigned to
     * the new instance, so helpers that read activity see the recreated one.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Written only by the send callback: it stays null until the first send, and it is later
     * compared by identity to show that a cancel did not call send.
     */
    private var sent: File? = null
    /**
     * Counts cancel-callback calls; the test expects 0 after the send and exactly 1 after the
     * explicit cancel.
     */
    private var cancelled = 0

    /**
     * Reaches the class state manager through the application's generated component; each cast
     * throws if the application or component is of another type.
     */
    private fun classes() = ((activity.application as BaseApplication).generatedComponent() as AppComponentImpl)
        .classesStateManager.get() as ClassesStateManager

    private fun signIn() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the login fields are looked up.
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        activity = controller.get()
        activity.mainViewModel.setRoomsView(true)
        settle { activity.findViewById<EditText>(R.id.username) != null }
        activity.findViewById<EditText>(R.id.username)!!.setText("dana.reyes@northfield.example")
        activity.findViewById<EditText>(R.id.password)!!.setText("maple-leaf-42")
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        // to the sign-in's last step (its chat configuration), so that no step of it comes after the test's own
        settle { classes().classState.value.data.id.isNotEmpty() && current() != null && !activity.getSharedPreferences(activity.packageName + "_preferences", 0).getString("chat_url", null).isNullOrEmpty() }
    }

    /**
     * Null while the nav host or its primary fragment is not yet attached; show() attaches the
     * sheet to this fragment's child fragment manager.
     */
    private fun current() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        ?.childFragmentManager?.primaryNavigationFragment

    private fun show(): RecordAudioMessageFragment {
        // The lambdas capture this test instance, so a send or cancel lands in sent or cancelled
        // here.
        val sheet = RecordAudioMessageFragment({ sent = it }, { cancelled++ })
        sheet.show(current()!!.childFragmentManager, RecordAudioMessageFragment::class.simpleName)
        // Waits for the sheet's view to be created, because callers read sheet.binding right after
        // this returns.
        settle { sheet.view != null }
        return sheet
    }

    /** Records for half a second, stops, and waits for the player's controls. */
    private fun record(sheet: RecordAudioMessageFragment) {
        sheet.binding.recordToggle.performClick()
        // Wall-clock time, not looper time: the fake audio source sleeps 10 ms per read, so about
        // 50 reads fill this half second.
        val end = System.currentTimeMillis() + 500
        settle { System.currentTimeMillis() > end }
        sheet.binding.recordToggle.performClick()
        // The send button being shown marks that recording stopped and the player controls
        // replaced the record toggle.
        settle { sheet.binding.sendButton.isShown }
    }

    /**
     * Polls until the condition holds or 20 s pass, and never fails on a timeout itself, so the
     * assertion after each call reports the failure.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !until()) {
            // Advances 50 ms of looper time and then sleeps 50 ms of real time, so both posted UI
            // work and background threads move forward.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    @Test
    fun aRecordingIsSentAsAWavFileAndCancelSendsNone() {
        // The microphone: a tone, at about the pace a recorder delivers it; the player: any file plays 2 s.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Every read fills the requested range with the repeating ramp 0..63 and reports all
            // of it as read, so the recorded samples are nonzero and arrive at a steady pace.
            override fun readInByteArray(audioData: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                Thread.sleep(10)
                for (i in 0 until size) audioData[offset + i] = (i % 64).toByte()
                return size
            }
        })
        // Every media file reports a 2000 ms duration, so the shadow player can prepare, play and
        // pause without real decoding.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        signIn()

        // Without the permission, record asks for it and stays off.
        val sheet = show()
        sheet.binding.recordToggle.performClick()
        // Without the permission, the toggle is expected to fall back to unchecked; settle waits
        // for that before the asserts.
        settle { false == sheet.binding.recordToggle.isChecked }
        assertFalse(sheet.binding.recordToggle.isChecked)
        // No recorder object may exist while the permission is still missing.
        assertNull(sheet.audioRecorder)
        assertTrue(Manifest.permission.RECORD_AUDIO in shadowOf(activity).lastRequestedPermission.requestedPermissions)

        // Granted on the application, so the next record click starts recording without another
        // permission request.
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        record(sheet)
        // Play and pause the recording; delete goes back to recording.
        sheet.binding.playToggle.performClick()
        // The play toggle drives the player adapter's MediaPlayer; the !! fails if no player was
        // created for the recording.
        assertTrue(sheet.playerAdapter.mediaPlayer!!.isPlaying)
        sheet.binding.playToggle.performClick()
        assertFalse(sheet.playerAdapter.mediaPlayer!!.isPlaying)
        sheet.binding.deleteButton.performClick()
        settle { sheet.binding.recordToggle.isShown }
        // After delete, the send button must be hidden again, because the sheet is back to its
        // recording state.
        assertFalse(sheet.binding.sendButton.isShown)

        record(sheet)
        sheet.binding.sendButton.performClick()
        // The sheet dismisses itself after sending; dialog becomes null once the dismissal has
        // run.
        settle { sheet.dialog == null }
        val wav = sent!!.readBytes()
        // Standard WAV header, little-endian: RIFF at 0, WAVE at 8, sample rate at offset 24, and
        // data size at offset 40, which must equal the file size minus the 44-byte header.
        val header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals("RIFF", String(wav, 0, 4))
        assertEquals("WAVE", String(wav, 8, 4))
        assertEquals(44100, header.getInt(24))
        assertEquals(wav.size - 44, header.getInt(40))
        // More than 4096 bytes, and nonzero bytes after the header, show that the ramp from the
        // fake source was written rather than silence.
        assertTrue(wav.size > 4096 && wav.drop(44).any { it != 0.toByte() })
        assertEquals(0, cancelled)

        // Cancel after a recording: nothing is sent.
        val first = sent
        val second = show()
        record(second)
        second.binding.cancelButton.performClick()
        settle { second.dialog == null }
        assertEquals(1, cancelled)
        // Same File reference: the send callback was not called again by the cancel.
        assertSame(first, sent)

        // The back key closes it on its press already.
        val third = show()
        // Only ACTION_DOWN is sent, with no ACTION_UP, so the sheet must close on the key press
        // itself.
        third.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        settle { third.dialog == null }
        assertNull(third.dialog)

        // The system recreates the activity (a rotation) with the sheet open: without its callbacks it closes.
        show()
        // recreate() rebuilds the activity and its fragments from saved state; get() returns the
        // new instance, which current() then searches.
        activity = controller.recreate().get()
        // A lambda, so that each call rereads the restored fragment list.
        val sheets = { current()?.childFragmentManager?.fragments.orEmpty().filterIsInstance<RecordAudioMessageFragment>() }
        // Waits for the nav host to be restored and for no recorder sheet to remain among its
        // fragments.
        settle { current() != null && sheets().isEmpty() }
        assertTrue(current() != null)
        assertEquals(emptyList<RecordAudioMessageFragment>(), sheets())
    }

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            DeviceKeyStore.install()
            // One stub server for the whole class, started before any activity is built, so
            // sign-in can reach it.
            server = StubServer().start().install()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
