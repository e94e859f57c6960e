/*
 * Exposes the default media3 metadata decoder factory as a shared constant.
 */
package app.metadata;

import androidx.media3.exoplayer.metadata.MetadataDecoderFactory;

public interface MetadataDecoders {
    MetadataDecoderFactory decoderFactory = MetadataDecoderFactory.DEFAULT;
}
