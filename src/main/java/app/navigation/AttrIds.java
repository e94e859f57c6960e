/*
 * Holds fixed arrays of attribute resource ids grouped by use: five ids for a toolbar and one id
 * each for margin and padding.
 */
package app.navigation;

public abstract class AttrIds {

    public static final int[] toolbarAttrs = new int[]{
            0x01010003,
            0x7f040003,
            0x7f0401bb,
            0x7f0401bc,
            0x7f0404ec
    };
    public static final int[] marginAttrs = new int[]{
            0x7f0403be
    };
    public static final int[] paddingAttrs = new int[]{
            0x7f04026b
    };

}
