/*
 * Sends an Int on FormV2ViewModel's attachment event flow, wrapped in FieldStateChanged.
 */
package app.survey.model

suspend fun FormV2ViewModel.emitFormState(value: Int) {
    this._attachmentEventFlow.emit(FieldStateChanged(value))
}
