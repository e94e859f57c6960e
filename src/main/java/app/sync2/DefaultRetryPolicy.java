/*
 * ErrorEvent implementation that adds no fields or methods of its own.
 */
package app.sync2;

public final class DefaultRetryPolicy implements ErrorEvent {
}
