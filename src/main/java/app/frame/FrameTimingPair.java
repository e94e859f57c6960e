/*
 * Immutable pair joining a FrameTimingSource with a FrameSnapshot; both fields are set once in the
 * constructor.
 */
package app.frame;

public final class FrameTimingPair {
    public final FrameTimingSource first;
    public final FrameSnapshot second;

    public FrameTimingPair(FrameTimingSource frameTimingSource, FrameSnapshot frameSnapshot) {
        this.first = frameTimingSource;
        this.second = frameSnapshot;
    }
}
