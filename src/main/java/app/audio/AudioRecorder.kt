package app.audio

import android.media.AudioRecord
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import java.io.FileOutputStream
import java.io.RandomAccessFile

/**
 * Records a voice message into the WAV file at [filePath]: the record toggle builds the platform's
 * [audioRecorder] from [config], sets [isRecording] and starts [writeAudioDataToFile] on the
 * [dispatcher]'s io; [stop] ends it.
 */
class AudioRecorder(
    val filePath: String,
    val dispatcher: DispatchersProvider,
    val config: AudioRecorderConfig
) {
    var audioRecorder: AudioRecord? = null

    /** Completed once the file is written, so that [stop] returns with the file whole. */
    @Volatile
    private var written: CompletableDeferred<Unit>? = null

    @Volatile
    var isRecording = false
        set(value) {
            if (value && !field) written = CompletableDeferred()
            field = value
        }

    /**
     * Writes what the recorder reads, after a 44-byte WAV header, until [isRecording] turns false
     * or the coroutine is cancelled; then releases the recorder and fills in the header's sizes.
     */
    suspend fun writeAudioDataToFile() {
        val record = audioRecorder ?: return
        val buffer = ByteArray(AudioRecord.getMinBufferSize(config.sampleRate, config.channels, config.audioEncoding))
        var size = 0
        try {
            FileOutputStream(filePath).use { out ->
                out.write(ByteArray(44))
                while (isRecording && currentCoroutineContext().isActive) {
                    val read = record.read(buffer, 0, buffer.size)
                    if (read > 0) {
                        out.write(buffer, 0, read)
                        size += read
                    }
                }
            }
        } finally {
            record.stop()
            record.release()
            audioRecorder = null
            RandomAccessFile(filePath, "rw").use { it.write(wavHeader(size)) }
            written?.complete(Unit)
        }
    }

    /** Ends the recording and waits until the file is written. */
    suspend fun stop() {
        isRecording = false
        written?.await()
    }

    /** The RIFF/WAVE header of [size] bytes of PCM in the [config]'s format (16-bit when encoding 2). */
    private fun wavHeader(size: Int): ByteArray {
        // In AudioFormat, CHANNEL_IN_MONO is 16; any other mask is taken as stereo.
        val channels = if (config.channels == 16) 1 else 2
        val bits = if (config.audioEncoding == 3) 8 else 16
        val byteRate = config.sampleRate * channels * bits / 8
        return java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + size); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(channels.toShort())
            putInt(config.sampleRate); putInt(byteRate); putShort((channels * bits / 8).toShort()); putShort(bits.toShort())
            put("data".toByteArray()); putInt(size)
        }.array()
    }
}
