/*
 * Applies one per-value rule, chosen by kind, before forwarding to source. Kinds 0, 4 and 5 map
 * values through the view model's mappers, kinds 1 to 3 forward only while the current state
 * matches, and any other kind stores the value as the refreshing flag. Each check reads the view
 * model's state at emit time, not when the collector was built.
 */
package app.main.handlers

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import main.MainViewModel

/**
 * Collector shared by several [MainViewModel] flows; [kind] selects how each value is
 * mapped or filtered before it is passed on to [source].
 */
class FlowMapCollector(
    private val source: FlowCollector<Any?>,
    private val viewModel: MainViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val list = value as List<GroupDto>
                val mapped = list.map { viewModel.schoolMapper.mapSchool(it) }
                source.emit(mapped)
            }
            1 -> {
                if (viewModel.uiState.value.roomsMode == RoomsMode.ROOMS) {
                    source.emit(value)
                }
            }
            2 -> {
                if (viewModel.uiState.value.roomsMode == DefaultFilter.DEFAULT) {
                    source.emit(value)
                }
            }
            3 -> {
                // Badges pass only for the class currently held in classesRepository's
                // classInfoState.
                if ((value as Badge).classId == viewModel.classesRepository.classInfoState.value.data.id) {
                    source.emit(value)
                }
            }
            4 -> {
                source.emit(viewModel.attachmentMapper.mapDining(value as DiningState))
            }
            5 -> {
                source.emit(viewModel.attachmentMapper.mapSection(value as ClassSection, null))
            }
            else -> {
                // A non-Boolean value throws ClassCastException here. The flag is written to
                // uiState before Unit is emitted, so downstream sees the updated state.
                value as Boolean
                viewModel.uiState.update { it.copy(isRefreshing = value) }
                source.emit(Unit)
            }
        }
    }
}
