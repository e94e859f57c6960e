/*
 * Publishes one shared Object instance that is equal only to itself under Object.equals.
 */
package app.defaults;

public abstract class SentinelHolder {

    public static final Object sentinel = new Object();
}
