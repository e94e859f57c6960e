/*
 * Four platform constants whose ordinals follow declaration order, ANDROID being 0.
 */
package app.compat;

public enum Platform{
    ANDROID,
    BROWSER,
    REACT_NATIVE,
    FLUTTER
}
