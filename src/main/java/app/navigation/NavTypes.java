/*
 * Shared constants: a one-element parameter-type array holding Bundle, and an ArrayMap that starts
 * empty.
 */
package app.navigation;

import android.os.Bundle;

import androidx.collection.ArrayMap;

public abstract class NavTypes {

    public static final Class<?>[] BUNDLE_ARG_TYPES = new Class[]{Bundle.class};
    public static final ArrayMap placeholder = new ArrayMap();

}
