/*
 * Single-method interface through which a caller is handed one int value.
 */
package app.callback;

public interface IntCallback {
    void onValueChanged(int newValue);
}
