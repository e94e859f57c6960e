/*
 * Mutable holder for one FrameState reference, null until assigned.
 */
package app.frame;

public final class FrameStateHolder {
    public FrameState state;
}
