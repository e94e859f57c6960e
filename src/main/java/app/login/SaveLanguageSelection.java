/*
 * Value-type LoginAction carrying one boolean flag. Equality, hashing and the text form are all
 * based on that flag alone.
 */
package app.login;

public final class SaveLanguageSelection
extends LoginAction {
    public final boolean pushNotificationsEnabled;

    public SaveLanguageSelection(boolean pushNotificationsEnabled) {
        this.pushNotificationsEnabled = pushNotificationsEnabled;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof SaveLanguageSelection)) {
            return false;
        }
        // Two instances are equal exactly when their flags match.
        if (this.pushNotificationsEnabled == ((SaveLanguageSelection)object).pushNotificationsEnabled) return true;
        return false;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        return this.pushNotificationsEnabled ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "SaveLanguageSelection(pushNotificationsEnabled=" + this.pushNotificationsEnabled + ")";
    }
}
