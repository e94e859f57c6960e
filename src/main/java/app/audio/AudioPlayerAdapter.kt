package app.audio

import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper

/**
 * Plays one audio source at a time (a recording's file, an attachment's URL) with the platform's
 * [mediaPlayer]; while it plays, [listener] hears the position every tenth of a second.
 */
class AudioPlayerAdapter {
    var mediaPlayer: MediaPlayer? = null
    var listener: AudioProgressListener? = null
    private val handler = Handler(Looper.getMainLooper())

    private val tick = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            listener?.onProgress(player.currentPosition)
            if (player.isPlaying) handler.postDelayed(this, 100)
        }
    }

    /** Releases the player of the last source and prepares one for [uri]. */
    fun setSource(uri: Uri) {
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer().apply {
            setDataSource(uri.toString())
            prepare()
            setOnCompletionListener {
                handler.removeCallbacks(tick)
                listener?.onCompleted()
            }
        }
        listener?.onPrepared(mediaPlayer!!.duration)
    }

    fun play() {
        mediaPlayer?.start()
        handler.post(tick)
    }

    fun pause() {
        handler.removeCallbacks(tick)
        mediaPlayer?.takeIf { it.isPlaying }?.pause()
    }
}
