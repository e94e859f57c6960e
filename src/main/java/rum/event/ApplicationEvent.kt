/*
 * Holds an application id with value semantics; equals and hashCode both use only the id, so equal
 * ids hash alike.
 */
package rum.event

class Application(val id: String) {
    override fun toString(): String = "Application(id=$id)"

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is Application -> false
        id != other.id -> false
        else -> true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
