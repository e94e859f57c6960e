/*
 * Sends an Int on FormV2ViewModel's form event flow, wrapped in ApplyRoomsEmptyState.
 */
package app.survey.model

suspend fun FormV2ViewModel.emitFormEvent(value: Int) {
    this._formEventFlow.emit(ApplyRoomsEmptyState(value))
}
