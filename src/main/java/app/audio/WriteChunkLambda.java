/*
 * Coroutine body that captures an AudioWriter, a byte chunk and a temp file. create copies those
 * three captures into a fresh instance for each continuation. invoke builds that instance, runs
 * its body at once on the calling thread and returns null.
 */
package app.audio;

import java.io.File;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class WriteChunkLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final byte[] data;
    public final AudioWriter owner;
    public final File tempAudioFile;

    public WriteChunkLambda(AudioWriter audioWriter, byte[] bArr, File file, Continuation continuation) {
        super(2, continuation);
        this.owner = audioWriter;
        this.data = bArr;
        this.tempAudioFile = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WriteChunkLambda(this.owner, this.data, this.tempAudioFile, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // The scope is only forwarded to create; the new instance carries the same captures with
        // the given continuation.
        WriteChunkLambda writeChunkLambda = (WriteChunkLambda) create(coroutineScope, continuation);
        writeChunkLambda.invokeSuspend(Unit.INSTANCE);
        return null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here first. The two getClass calls then act as null
        // checks on owner, throwing NullPointerException when it is missing.
        ResultKt.throwOnFailure(obj);
        AudioWriter audioWriter = this.owner;
        audioWriter.getClass();
        audioWriter.getClass();
        return null;
    }
}
