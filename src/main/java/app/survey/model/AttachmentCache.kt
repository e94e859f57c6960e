package app.survey.model

/**
 * The file answers of a form being filled: the attachments picked in the attachments sheet, by the
 * question's position in the list ([byPosition]; [cache] is the same map).
 */
class AttachmentCache(val cache: HashMap<Int, Any?>) {
    val byPosition: HashMap<Int, Any?> get() = cache
}
