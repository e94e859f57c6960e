package room.invalidation;

import m3.a_2;

/**
 * Declares no members of its own; everything required comes from a_2.
 */
public abstract class ClientBase implements a_2 {
}
