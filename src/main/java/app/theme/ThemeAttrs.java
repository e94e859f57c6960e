package app.theme;

/**
 * Holds a fixed pair of theme attribute resource ids.
 */
public abstract class ThemeAttrs {

    public static final int[] themeAttrs = {2130969828, 2130969833};

}
