package app.suspend.common;

import jj.M_2;

/**
 * Holds one shared default value so callers read a single static field.
 */
public abstract class SharedConstants {

    public static final pj.d_2 defaultConfig = M_2.c;
}
