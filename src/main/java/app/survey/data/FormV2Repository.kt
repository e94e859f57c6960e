package app.survey.data

import app.survey.remote.SubmissionRequest
import data.result.ApiResponse
import data.result.Failure
import data.result.GenericError
import data.result.Success
import forms.ButtonItem
import forms.ChooserItem
import forms.CounterItem
import forms.DropdownItem
import forms.EditItem
import forms.ExpandableTextItem
import forms.GetParticipantContinuation
import forms.InputItem
import forms.ListItem
import forms.ListPanelItem
import forms.OptionValue
import forms.RequestContext
import forms.ScaleItem
import forms.SearchItem
import formsapi.FormV2ElementDTO
import formsapi.FormsApi
import java.io.IOException

/**
 * The v2 form details' calls on the forms API: a form's questions ([loadElements]) and its
 * submission ([submit]).
 */
class FormV2Repository(private val api: FormsApi) {

    /** The questions of form [formId], in their order, as the response items the mapper takes. */
    suspend fun loadElements(formId: String): ApiResponse<List<RequestContext>> = try {
        val response = api.getFormV2Elements(formId)
        val body = response.body()
        if (response.isSuccessful && body != null) Success(body.elements.map { it.toItem() }) else Failure(GenericError)
    } catch (e: IOException) {
        Failure(GenericError)
    }

    /** Sends the answers of form [uniqueId]; [email] is the checked e-mail of an e-signed form (else empty). */
    suspend fun submit(uniqueId: String, email: String, request: SubmissionRequest): ApiResponse<Unit> = try {
        val response = api.submitFormV2(uniqueId, email, request)
        if (response.isSuccessful) Success(Unit) else Failure(GenericError)
    } catch (e: IOException) {
        Failure(GenericError)
    }

    /** The response item of the element's type (the twelve question kinds and a section's text). */
    private fun FormV2ElementDTO.toItem(): RequestContext {
        val id = id.toString()
        val title = title.orEmpty()
        val description = description.orEmpty()
        val options = options.orEmpty().map { OptionValue(id, it.id.toString(), it.value, it.value) }
        return when (type) {
            "section" -> ExpandableTextItem(id, title, description, position, limit, required)
            "single_option" -> ChooserItem(id, title, description, position, limit, required, options)
            "single_select" -> GetParticipantContinuation(id, title, description, position, limit, required, options)
            "multiple_option" -> DropdownItem(id, title, description, position, limit, required, options)
            "multiple_select" -> ListPanelItem(id, title, description, position, limit, required, options)
            "scale" -> ScaleItem(id, title, description, position, limit, required, picture.orEmpty(), hint.orEmpty(), count, options)
            "phone" -> SearchItem(id, title, description, position, limit, required, height)
            "email" -> CounterItem(id, title, description, position, limit, required, height)
            "date", "time", "date_time" -> EditItem(id, title, description, position, limit, required, hint.orEmpty(), type)
            "esignature" -> ButtonItem(id, title, description, position, limit, required)
            "file_upload" -> ListItem(id, title, description, position, limit, required)
            else -> InputItem(id, title, description, position, limit, required, height)
        }
    }
}
