/*
 * Reads metadata samples in x, decodes each with the decoder picked for the current format, and
 * keeps at most one decoded entry pending until playback reaches its time, then passes it to
 * renderMetadata through the handler or directly. appendDecodedEntries unpacks wrapped entries the
 * factory can also decode into the same flat list. streamOffsetUs turns stream times into the
 * relative times compared in x; v sets it and shifts any pending entry when new formats arrive.
 * outputEnded becomes true once input has ended and nothing is pending.
 */
package app.metadata;

import N0.d_2;

import V1.H_2;
import V1.I_2;
import V1.J_2;
import V1.K;
import V1.t_2;

import Y1.B_2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.activity.l_2;

import c2.C_2;
import c2.y_2;

import com.google.android.gms.internal.measurement.k1_2;

import app.lambdas.b_2;

import ge.m_2;

import x2.a_2;

import java.util.ArrayList;

/**
 * A renderer that decodes metadata and passes each decoded entry to the player once playback
 * reaches its time.
 *
 * <p>Entries are delivered through a handler on the output looper when one is given, otherwise
 * directly on the rendering thread.
 */
public final class MetadataRenderer extends c2.e_2 implements Handler.Callback {

    public final y_2 player;
    /**
     * Null when no output looper was given; renderMetadata then runs directly inside x.
     */
    public final Handler handler;
    public final MetadataDecoders decoderFactory;
    /**
     * One buffer is reused for stream samples and for nested entry bytes, so its contents last
     * only until the next clear.
     */
    public final a_2 buffer;

    public K pendingEntry;
    public boolean inputEnded;
    public boolean outputEnded;
    public me.a_2 decoder;
    /**
     * Taken from the last format read and stamped on each sample before decoding.
     */
    public long subsampleOffsetUs;
    /**
     * Holds -9223372036854775807 until v stores an offset; n puts that value back.
     */
    public long streamOffsetUs;

    /**
     * Creates a new instance.
     *
     * @param player the listener that receives rendered metadata.
     * @param outputLooper the {@link Looper} associated with the thread on which metadata will be
     *     rendered, or {@code null}.
     */
    public MetadataRenderer(y_2 player, Looper outputLooper) {
        super(5);
        m_2 decoderFactory = MetadataDecoders.decoderFactory;
        this.player = player;
        handler =
                outputLooper == null
                        ? null
                        : new Handler(outputLooper, this /* callback */);
        this.decoderFactory = decoderFactory;
        buffer = new a_2(1);
        streamOffsetUs = -9223372036854775807L;
    }

    @Override
    public final int B(t_2 format) {
        if (((m_2) decoderFactory).Y(format)) {
            return l_2.g(
                    format.I == 0
                            ? 4
                            : 2,
                    0,
                    0,
                    0);
        } else {
            return l_2.g(0, 0, 0, 0);
        }
    }

    /**
     * Decodes the {@code metadata} and appends all entries to {@code decodedMetadata}.
     *
     * @param metadata containing serialized entries.
     * @param decodedMetadata containing decoded entries after the update.
     */
    public final void appendDecodedEntries(
            K metadata, ArrayList<J_2> decodedMetadata) {
        for (int i = 0; i < metadata.H.length; i++) {
            t_2 wrappedMetadataFormat = metadata.H[i].j();
            // Entries wrapping a format the factory can decode are decoded again and appended
            // recursively, so wrappers nested at any depth end up as flat items; other entries are
            // copied as they are.
            if (wrappedMetadataFormat != null
                    && ((m_2) decoderFactory).Y(wrappedMetadataFormat)) {
                me.a_2 wrappedMetadataDecoder =
                        ((m_2) decoderFactory).I(wrappedMetadataFormat);
                byte[] wrappedMetadataBytes = metadata.H[i].s();
                wrappedMetadataBytes.getClass();
                a_2 buffer = this.buffer;
                // Overwrites the shared buffer, which x has already passed to its decoder before
                // calling this method.
                buffer.o();
                buffer.q(wrappedMetadataBytes.length);
                buffer.L.put(wrappedMetadataBytes);
                buffer.r();
                K inputMetadata = wrappedMetadataDecoder.i(buffer);
                if (inputMetadata != null) {
                    appendDecodedEntries(inputMetadata, decodedMetadata);
                }
            } else {
                decodedMetadata.add(metadata.H[i]);
            }
        }
    }

    public final long toRelativeTimeUs(long timeUs) {
        d_2.g(timeUs != -9223372036854775807L);
        d_2.g(streamOffsetUs != -9223372036854775807L);
        // Example: with an offset of 1,000,000, a time of 1,500,000 becomes 500,000.
        return timeUs - streamOffsetUs;
    }

    public final void renderMetadata(K metadata) {
        y_2 player = this.player;
        C_2 eventDispatcher = player.H;
        H_2 playlistMetadata = eventDispatcher.f0.a();
        for (int i = 0; i < metadata.H.length; i++) {
            metadata.H[i].d(playlistMetadata);
        }
        eventDispatcher.f0 = new I_2(playlistMetadata);
        I_2 combinedMetadata = eventDispatcher.m();
        // Event 14 is queued only when the combined metadata changed, while event 28 with the raw
        // entries is queued on every call.
        if (!combinedMetadata.equals(eventDispatcher.N)) {
            eventDispatcher.N = combinedMetadata;
            eventDispatcher.l.j(
                    14,
                    new b_2(7, player));
        }


        player.H.l.j(
                28,
                new b_2(8, metadata));
        player.H.l.g();
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Only code 0, which x posts with the entry as obj, is handled; any other code throws.
        if (msg.what == 0) {
            renderMetadata((K) msg.obj);
            return true;
        } else {
            throw new IllegalStateException();
        }
    }

    @Override
    public final String j() {
        return "MetadataRenderer";
    }

    @Override
    public final boolean l() {
        return outputEnded;
    }

    @Override
    public final boolean m() {
        return true;
    }

    @Override
    public final void n() {
        pendingEntry = null;
        decoder = null;
        streamOffsetUs = -9223372036854775807L;
    }

    @Override
    public final void q(boolean joining, long positionUs) {
        // Clears the pending entry and both end flags so reading resumes from positionUs; the
        // decoder and offset are kept.
        pendingEntry = null;
        inputEnded = false;
        outputEnded = false;
    }

    @Override
    public final void v(
            t_2[] formats, long startPositionUs, long offsetUs) {
        t_2 newFormat = formats[0];
        decoder = ((m_2) decoderFactory).I(newFormat);
        K pendingEntry = this.pendingEntry;
        if (pendingEntry != null) {
            // Keeps the pending entry at the same stream time under the new offset: an old offset
            // of 1,000,000, an entry at 200,000 and a new offset of 800,000 give 400,000.
            long updatedTimeUs = this.streamOffsetUs + pendingEntry.I - offsetUs;
            if (pendingEntry.I != updatedTimeUs) {
                pendingEntry = new K(updatedTimeUs, pendingEntry.H);
            }
            this.pendingEntry = pendingEntry;
        }
        this.streamOffsetUs = offsetUs;
    }

    @Override
    public final void x(long positionUs, long elapsedRealtimeUs) {
        boolean renderedEntry;
        // Keep going while each pass hands an entry to the output.
        do {
            renderedEntry = false;
            // A new sample is read only while nothing is pending, which keeps at most one entry
            // waiting.
            if (!inputEnded && pendingEntry == null) {
                buffer.o();
                k1_2 formatHolder = J;
                formatHolder.o();
                // The -4 branch handles a filled buffer and the -5 branch a new format in
                // formatHolder.
                int result = updateLiveDataRegistration(formatHolder, buffer, 0);
                if (result == -4) {
                    if (buffer.i(4)) {
                        // End of the stream: no more input to decode.
                        inputEnded = true;
                    } else if (buffer.N >= S) {
                        buffer.R = subsampleOffsetUs;
                        buffer.r();
                        me.a_2 wrappedMetadataDecoder = decoder;
                        int adjustedIndex = B_2.a;
                        K inputMetadata = wrappedMetadataDecoder.i(buffer);
                        if (inputMetadata != null) {
                            ArrayList<J_2> decodedMetadata =
                                    new ArrayList<>(inputMetadata.H.length);
                            appendDecodedEntries(inputMetadata, decodedMetadata);
                            if (!decodedMetadata.isEmpty()) {
                                long relativeTimeUs = toRelativeTimeUs(buffer.N);
                                pendingEntry =
                                        new K(relativeTimeUs,
                                                decodedMetadata.toArray(new J_2[0]));
                            }
                        }
                    }
                } else if (result == -5) {
                    t_2 format = (t_2) formatHolder.I;
                    format.getClass();
                    subsampleOffsetUs = format.q;
                }
            }
            // An entry is due once its relative time is at or before the relative position: with
            // an offset of 1,000,000, an entry at 400,000 goes out when positionUs reaches
            // 1,400,000.
            if (pendingEntry != null && pendingEntry.I <= toRelativeTimeUs(positionUs)) {
                K metadata = this.pendingEntry;
                if (handler != null) {
                    handler.obtainMessage(0, metadata).sendToTarget();
                } else {
                    renderMetadata(metadata);
                }
                // Clearing it lets the next pass read again; passes repeat only after a send, so
                // several due entries can go out in one call.
                pendingEntry = null;
                renderedEntry = true;
            }
            // Output ends only once end of stream has been seen and the last entry has been sent.
            if (inputEnded && pendingEntry == null) {
                outputEnded = true;
            }
        } while (renderedEntry);
    }
}
