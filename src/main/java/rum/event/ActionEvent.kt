/*
 * Gives an action id value semantics: equality, hashing and the printed form depend only on the
 * id.
 */
package rum.event

class Action(val id: String) {
    override fun toString(): String = "Action(id=$id)"

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is Action -> false
        id != other.id -> false
        else -> true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
