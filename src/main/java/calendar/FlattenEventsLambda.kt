/*
 * Merges every month's event list in the map into one list and emits it to the collector.
 */
package calendar

import androidx.lifecycle.LiveDataScope

class FlattenEventsLambda(private val collector: LiveDataScope<List<String>>) {

    suspend operator fun invoke(eventsMap: Map<Int, List<String>>?) {
        val list = mutableListOf<String>()
        eventsMap!!.values.forEach {
            list.addAll(it)
        }
        collector.emit(list)
    }
}
