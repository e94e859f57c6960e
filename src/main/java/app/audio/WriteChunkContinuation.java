/*
 * Keeps the state of AudioWriter.writeChunk while it is suspended. The public fields hold that
 * function's locals (writer, stream, bytes, count, temp file) between suspension points, and
 * invokeSuspend re-enters writeChunk with this same object when the coroutine resumes.
 */
package app.audio;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteChunkContinuation extends ContinuationImpl {
    public AudioWriter writer;
    public FileOutputStream audioData;
    public byte[] data;
    public int count;
    public int label;
    public final AudioWriter owner;
    public Object result;
    public File tempAudioFile;

    public WriteChunkContinuation(AudioWriter audioWriter, Continuation continuation) {
        super(continuation);
        this.owner = audioWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so writeChunk reuses these saved fields
        // instead of wrapping a new continuation.
        this.label |= Integer.MIN_VALUE;
        AudioWriter audioWriter = this.owner;
        return AudioWriter.writeChunk(audioWriter, this);
    }
}
