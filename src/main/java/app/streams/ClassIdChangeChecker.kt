package app.streams

import app.classinfo.ClassIdRepository
import app.classinfo.ClassIdSource
import kotlinx.coroutines.flow.FlowCollector

class ClassIdChangeChecker(
    private val source: ClassIdSource,
    private val repository: ClassIdRepository,
) {

    public suspend operator fun invoke(
        collector: FlowCollector<Boolean>
    ) {
        // Emits true when the two sources report different class ids, false when they match.
        val streamsClassId = source.fetch().id
        val registeredClassId = repository.fetch().id
        collector.emit(streamsClassId != registeredClassId)
    }
}
