/*
 * Empty marker interface that declares no methods for implementers.
 */
package app.pririlor.flows;

public interface RoomsMenuListener {
}
