/*
 * Frame timing record that extends FrameTimingBase with the total duration and the overrun in
 * nanoseconds. It gives value equality, hashing and a readable string over both its own fields and
 * the base fields.
 */
package app.frame;

import java.util.ArrayList;

public final class FrameData extends FrameTimingBase {
    public long frameDurationTotalNanos;
    public long frameOverrunNanos;

    public FrameData(ArrayList states) {
        super(states);
    }

    @Override
    public final boolean equals(Object other) {
        // Equal only when the other object is a FrameData, the base fields compare equal, and both
        // longs match exactly.
        if (other instanceof FrameData && super.equals(other)) {
            if (this.frameDurationTotalNanos == ((FrameData) other).frameDurationTotalNanos) {
                if (this.frameOverrunNanos == ((FrameData) other).frameOverrunNanos) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = super.hashCode() * 31;
        long j = this.frameDurationTotalNanos;
        // Each long is folded by XOR of its high and low halves, and the result is 31 * (super +
        // total) + overrun. Example: base 1, total 2, overrun 3 gives 31 + 62 + 3 = 96.
        int i2 = ((int) (j ^ (j >>> 32))) * 31 + i;
        long j2 = this.frameOverrunNanos;
        return i2 + ((int) ((j2 >>> 32) ^ j2));
    }

    @Override
    public final String toString() {
        return "FrameData(frameStartNanos=" + this.frameStartNanos + ", frameDurationUiNanos=" + this.frameDurationUiNanos + ", frameDurationCpuNanos=" + this.frameDurationCpuNanos + ", frameDurationTotalNanos=" + this.frameDurationTotalNanos + ", frameOverrunNanos=" + this.frameOverrunNanos + ", isJank=" + this.isJank + ", states=" + this.states + ")";
    }
}
