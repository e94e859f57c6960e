/*
 * Declares a marker interface with no methods, so implementing it demands nothing.
 */
package app.notifications.settings;

public interface Listener {

}
