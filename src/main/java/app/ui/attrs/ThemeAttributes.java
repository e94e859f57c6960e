/*
 * Abstract holder of one fixed twelve-entry int array of attribute ids; each entry's position sets
 * its index.
 */
package app.ui.attrs;

public abstract class ThemeAttributes {
    public static final int[] attributeIds = {16842948, 16842987, 16842993, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969313, 2130969639, 2130969743, 2130969758};
}
