package app.sync2

/**
 * The owner of PersistIdLambda, PersistNameLambda and PersistValueLambda (a shrunk name, not part 1's
 * LoadPhotoCoroutine): each block saves its string through [lookup], a version store.
 */
class LoadPhotoCoroutine(@JvmField val lookup: Any?)
