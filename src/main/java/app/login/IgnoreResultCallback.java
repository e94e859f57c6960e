/*
 * WebView value callback that casts the received value to Boolean and discards it.
 */
package app.login;

import android.webkit.ValueCallback;

public final class IgnoreResultCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object value) {
        Boolean result = (Boolean) value;
    }
}
