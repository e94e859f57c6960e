/*
 * Holds the dependencies needed to build a ClassworkLoader, together with the current loader,
 * which starts as null, and the selected filter, which starts at FILTER_CREATED.
 */
package classwork

import app.attachments.ui.PostMapper
import app.classes.api.ClassesStateManager
import streams.ClassworkFilter
import usecases.GetClassworkUseCase

class ClassworkSession(
    val mapper: PostMapper,
    val getClassworkUseCase: GetClassworkUseCase,
    val classesState: ClassesStateManager,
) {
    var loader: ClassworkLoader? = null
    var filter = ClassworkFilter.FILTER_CREATED
}
