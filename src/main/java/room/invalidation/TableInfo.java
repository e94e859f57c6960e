/*
 * Immutable value holding a name, a flag and a kind. Only kind 1 has a custom string form.
 */
package room.invalidation;

public final class TableInfo {

    public final int kind;

    public final String name;

    public final boolean flag;

    public TableInfo(String name, int kind, boolean flag) {
        this.kind = kind;
        this.name = name;
        this.flag = flag;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                String str = this.name;
                boolean flag = this.flag;
                // For name "a" and flag true, this yields {a}true. A null name prints as null.
                StringBuilder builder = new StringBuilder(String.valueOf(str).length() + 7).append("{").append(str).append("}").append(flag);
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * This constructor fixes kind at 0, so toString falls back to the default Object form.
     */
    public TableInfo(String name, boolean flag) {
        this.kind = 0;
        this.flag = flag;
        this.name = name;
    }
}
