/*
 * Mutable holder of a label and a raw-typed list of items; the list starts empty.
 */
package app.navigation;

import java.util.ArrayList;

public final class TextList {

    public String label;
    public final ArrayList items = new ArrayList();

}
