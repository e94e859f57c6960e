package room.invalidation;

import m3.h_2;

/**
 * Declares nothing itself; all required methods come from h_2.
 */
public abstract class SupportBase implements h_2 {
}
