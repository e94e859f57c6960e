/*
 * Two content kinds, text or binary, as plain enum constants.
 */
package app.flow;

public enum ContentType {
   Text,
   Binary;
}
