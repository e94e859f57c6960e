package app.survey.model

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.ClassInfoState
import com.branelor.attachments.ui.models.AttachmentUI
import forms.ItemWithKey
import items.AnswerItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * STAND-IN, not the screen's view model: only the members of FormV2ViewModel that the question
 * list (app/attachments3, app/sytalix/viewholders) calls, so that the list builds before the v2
 * form details' own FormV2ViewModel.kt does. Delete this file when FormV2ViewModel.kt is built.
 */
class FormV2ViewModel : ViewModel() {
    val questionsFlowMutable = MutableStateFlow<List<ItemWithKey>>(emptyList())
    val questionsFlow: StateFlow<List<ItemWithKey>> = questionsFlowMutable

    /** The questions still to be answered, as the submit click found them. */
    val elementsLiveMutable = MutableLiveData<List<ItemPosition>>()
    val elementsLive: LiveData<List<ItemPosition>> = elementsLiveMutable

    /** The e-mail questions whose text is not an e-mail address, as the submit click found them. */
    val submitStateLiveMutable = MutableLiveData<List<IndexSelection>>()

    /** The first question still to be answered, to scroll to. */
    val formLiveMutable = MutableLiveData<ClassInfoState<ItemPosition>>()

    /** True: the form has an e-signature, so the e-mail check comes before sending. */
    val navigationLiveMutable = MutableLiveData<ClassInfoState<Boolean>>()

    /** True: nothing is answered. */
    val messageLiveMutable = MutableLiveData<ClassInfoState<Boolean>>()

    val eventFlow = MutableSharedFlow<Any>()
    val formEventFlow = MutableSharedFlow<Any>()
    val attachmentEventFlow = MutableSharedFlow<Any>()

    var privacyPolicyUrl: String = ""
    var privacyPolicyTitle: String = ""

    /** The signed e-signature questions' answers. */
    val formItemsToSubmit = mutableListOf<AnswerItem>()

    val maxAttachments: Int = 10
    val maxAttachmentCount: Int = 10
    val maxAttachmentSize: Int = 200

    fun emit(event: Any) {
        viewModelScope.launch { eventFlow.emit(event) }
    }

    /** A file answer's menu: the question at [position] and the [attachment] tapped. */
    fun onAttachmentMenuClick(view: View, attachment: AttachmentUI, position: Int) {
        emit(Triple(view, attachment, position))
    }

    suspend fun submitForm(value: String?) = Unit

    /** The e-signature question at [value] is to be signed. */
    suspend fun emitFormEvent(value: Int) = formEventFlow.emit(value)

    /** The file upload question at [value] opens the attachments sheet. */
    suspend fun emitFormState(value: Int) = attachmentEventFlow.emit(value)
}
