package repository

import app.classes.api.ClassesStateManager

/**
 * Holds the [ClassesStateManager] it is created with.
 */
class DataRepositoryHolder(repository: ClassesStateManager) {
    /**
     * The same instance passed to the constructor is exposed, with no copy made.
     */
    val repository: ClassesStateManager = repository
}
