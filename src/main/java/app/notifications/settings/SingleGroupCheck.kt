/*
 * Emits true when fetchSchools succeeds with exactly one school and false for any other count.
 * Failures emit nothing.
 */
package app.notifications.settings

import kotlinx.coroutines.flow.FlowCollector
import results.Success

suspend fun NotificationsSettingsViewModel.checkSingleGroup(group: FlowCollector<Boolean>){
    when(val result = schoolsUseCase.fetchSchools()){
        is Success-> group.emit(result.data.size == 1)
        else-> return
    }
}
