package app.auth.continuation

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefCollectLambda(
    private val notificationControllerProvider: Any?,
    private val insertedList: Flow<Any?>,
    private val collector: Function3<Any?, Any?, Continuation<Any?>, Any?>,
) {
    // Emits the initial value, then lets the upstream collector fold each new value into it.
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        // The holder starts at the initial value and goes to the upstream collector. Emitting
        // first means collectors see that value even if insertedList never emits.
        val ref = Ref.ObjectRef<Any?>()
        ref.element = notificationControllerProvider
        flowCollector.emit(ref.element)
        insertedList.collect(AttachmentsViewModel(ref, collector, flowCollector))
    }
}
