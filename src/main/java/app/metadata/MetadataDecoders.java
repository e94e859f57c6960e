package app.metadata;

import ge.m_2;

public interface MetadataDecoders {
    /**
     * Shared factory; the MetadataRenderer constructor always takes this one instance.
     */
    m_2 decoderFactory = new m_2();
}
