/*
 * Lists two kinds, EVENT and IDENTIFY, as plain constants with no fields or behaviour.
 */
package app.analytics2;

public enum EventKind {
    EVENT,
    IDENTIFY
}
