package app.bindingadapters

import androidx.work.Data

/**
 * @param workSpecId the id of the work spec this progress applies to
 * @param progress the reported progress data
 */
class WorkProgressRecord(
    val workSpecId: String,
    val progress: Data,
)
