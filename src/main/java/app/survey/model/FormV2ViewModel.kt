/*
 * Holds the state of one form screen, which is built from the form passed in the navigation
 * arguments. At creation it loads the form's elements into questionsFlow, loads a brand or the
 * school branding into selectedBranchFlow, and records a viewed-at timestamp. The screen observes
 * the LiveData and flow pairs, where each public read-only view is backed by a mutable field that
 * is internal or private. The coroutines in SubmitFormCoroutine.kt and the two emit files reach
 * these internal fields as extensions. A successful submit clears the per-submission state through
 * resetSubmission.
 */
package app.survey.model

import androidx.collection.ArraySet
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.AppConfig
import app.core.event.ClassInfoState
import app.core.ext.hasValue
import app.core.result.Success
import app.school.usecase.RefreshSchoolsUseCase
import app.survey.brand.GetBrandUseCase
import app.survey.data.FormV2Repository
import app.survey.form.FormBrandState
import forms.ItemWithKey
import forms.FormMapper
import app.school.model.School
import outcome.Outcome
import app.survey.model.emitFormEvent as emitFormEventCoroutine
import app.survey.model.emitFormState as emitFormStateCoroutine
import app.survey.model.submitForm as submitFormCoroutine
import items.AnswerItem
import app.ui.controls.NavigationViewModel
import com.branelor.media.sytalix.details.models.FormV2UI
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FormV2ViewModel @Inject constructor(
    private val mapper: FormMapper,
    private val getSchoolBranding: RefreshSchoolsUseCase,
    private val getFormV2ElementsUseCase: FormV2Repository,
    internal val submitFormV2UseCase: FormV2Repository,
    private val getFormV2BrandUseCase: GetBrandUseCase,
    savedStateHandle: SavedStateHandle,
) : NavigationViewModel() {

    /**
     * Set once in init from FormV2DetailsFragmentArgs and kept for the life of the ViewModel; both
     * coroutines launched in init read its id and brandId.
     */
    @JvmField
    internal val form: FormV2UI

    internal val formLiveMutable = MutableLiveData<ClassInfoState<ItemPosition>>()
    val formLive: LiveData<ClassInfoState<ItemPosition>> = formLiveMutable

    /**
     * Filled only by the element load in init; if the load fails or returns an empty list, the
     * value stays the empty list and submitForm then sends no answers.
     */
    internal val questionsFlowMutable = MutableStateFlow<List<ItemWithKey>>(emptyList())
    val questionsFlow: StateFlow<List<ItemWithKey>> = questionsFlowMutable

    internal val elementsLiveMutable = MutableLiveData<List<ItemPosition>>()
    val elementsLive: LiveData<List<ItemPosition>> = elementsLiveMutable

    internal val submitStateLiveMutable = MutableLiveData<List<IndexSelection>>(emptyList())
    val submitStateLive: LiveData<List<IndexSelection>> = submitStateLiveMutable

    internal val _submitResultLive = MutableLiveData<ClassInfoState<Boolean>>()
    val submitResultLive: LiveData<ClassInfoState<Boolean>> = _submitResultLive

    internal val messageLiveMutable = MutableLiveData<ClassInfoState<Boolean>>()
    val messageLive: LiveData<ClassInfoState<Boolean>> = messageLiveMutable

    private val _formClosedFlow = MutableStateFlow(false)
    val formClosedFlow: StateFlow<Boolean> = _formClosedFlow

    private val _loadingFlow = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _loadingFlow

    private val _eventFlow = MutableSharedFlow<Any>()
    val eventFlow: SharedFlow<Any> = _eventFlow

    internal val navigationLiveMutable = MutableLiveData<ClassInfoState<Boolean>>()
    val navigationLive: LiveData<ClassInfoState<Boolean>> = navigationLiveMutable

    private val _selectedBranchFlow = MutableStateFlow<FormBrandState?>(null)
    val selectedBranchFlow: StateFlow<FormBrandState?> = _selectedBranchFlow

    private var draftId: String? = null
    private var draftTitle: String? = null

    internal val formItemsToSubmit = ArraySet<AnswerItem>()
    private var hasSubmitted = false
    private var hasPendingLoad = false
    /**
     * Captured at the end of init and later sent by submitForm as the date field of the
     * SubmissionRequest.
     */
    internal var viewedAt: String = ""

    internal val _attachmentEventFlow = MutableSharedFlow<Any>()
    val attachmentEventFlow: SharedFlow<Any> = _attachmentEventFlow

    /**
     * Attachment removal edits its byPosition map, keyed by question position, while
     * resetSubmission clears its cache map.
     */
    internal val attachmentCache = AttachmentCache(HashMap())
    internal val _formEventFlow = MutableSharedFlow<Any>()
    val formEventFlow: SharedFlow<Any> = _formEventFlow

    /**
     * Limits for attachments: the file question's sheet and its count.
     */
    internal val maxAttachmentCount = 10
    /**
     * Returns the same value as maxAttachmentCount, which is 10.
     */
    internal val maxAttachments: Int get() = maxAttachmentCount
    internal val maxAttachmentSize = 200

    init {
        // The arguments are read first because every later step, including both launched
        // coroutines, uses form.
        val args = FormV2DetailsFragmentArgs.fromSavedStateHandle(savedStateHandle)
        form = args.form
        setLoading(true)

        if (!hasPendingLoad && !hasSubmitted) {
            viewModelScope.launch {
                // The load runs on viewModelScope, so the loading flag set just above stays true
                // until this coroutine finishes, whether the load succeeds or fails.
                val result = getFormV2ElementsUseCase.loadElements(form.id)
                if (AppConfig.isSuccess(result)) {
                    val answers = (result as Success).data
                    answers.takeIf { it.isNotEmpty() }?.let {
                        // Because of generic erasure the cast is not checked here; an element of
                        // another type would only fail where it is used as an ItemWithKey.
                        @Suppress("UNCHECKED_CAST")
                        questionsFlowMutable.value = mapper.mapItems(it) as List<ItemWithKey>
                    }
                }
                setLoading(false)
            }
        } else {
            setLoading(false)
        }

        // Runs alongside the element load, so the two results can arrive in either order.
        viewModelScope.launch {
            // Without a form brand the school branding is used instead.
            if (!form.brandId.hasValue()) {
                val result = getSchoolBranding.refreshSchools()
                if (AppConfig.isSuccess(result)) {
                    val branding = (result as Outcome.Success).data
                    // The first school is published in a separate coroutine, so _formClosedFlow
                    // can change before selectedBranchFlow does.
                    viewModelScope.launch { showFormSuccessCoroutine(branding) }
                    _formClosedFlow.value = true
                } else {
                    viewModelScope.launch { showFormErrorCoroutine() }
                    _formClosedFlow.value = false
                }
            } else {
                // If the brand fetch fails, neither flow changes: selectedBranchFlow stays null
                // and formClosedFlow stays false.
                val brandResult = getFormV2BrandUseCase.fetchResult(form.brandId)
                if (AppConfig.isSuccess(brandResult)) {
                    val brand = (brandResult as Success).data
                    val id = brand.id
                    val name = brand.name
                    val code = brand.code
                    val logoUrl = brand.logo
                    val brandState = FormBrandState(id, name, code, logoUrl)
                    _selectedBranchFlow.emit(brandState)
                    // This is true only when hasValue holds for the brand's name.
                    _formClosedFlow.value = brand.name.hasValue()
                }
            }
        }

        val descriptionLive = MutableLiveData<Boolean>()
        val closeDateLive = MutableLiveData<Boolean>()
        descriptionLive.value = form.description.hasValue()
        closeDateLive.value = form.closeDate.hasValue()
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getDefault()
        viewedAt = SimpleDateFormat(AppConfig.dateFormat().pattern).format(calendar.time)
    }

    fun setLoading(isLoading: Boolean) {
        _loadingFlow.value = isLoading
    }

    /**
     * Called by submitForm after a successful submit; it clears the flags, the answer set and the
     * attachment cache so that the same ViewModel can start a new submission.
     */
    fun resetSubmission() {
        _formClosedFlow.value = false
        hasSubmitted = false
        hasPendingLoad = false
        formItemsToSubmit.clear()
        attachmentCache.cache.clear()
    }

    /** The footer's privacy policy link: the forms' privacy policy (the rooms form details' link). */
    var privacyPolicyUrl: String = app.forms.coroutines.FormsDetailsClickListener.PRIVACY_POLICY_URL
    var privacyPolicyTitle: String = ""

    /** A file answer's remove button: the file leaves the answer of the question at [position], whose row is refreshed. */
    fun onAttachmentMenuClick(view: android.view.View, attachment: com.branelor.attachments.ui.models.AttachmentUI, position: Int) {
        // A missing list counts as empty, and the filter drops every entry equal to the attachment
        // rather than only the first one.
        @Suppress("UNCHECKED_CAST")
        val cached = attachmentCache.byPosition[position] as List<com.branelor.attachments.ui.models.AttachmentUI>?
        attachmentCache.byPosition[position] = cached.orEmpty().filter { it != attachment }
        // The position reaches formEventFlow as ApplyRoomsEmptyState(position).
        viewModelScope.launch { emitFormEvent(position) }
    }

    // The question list calls these as members: they run the coroutines of SubmitFormCoroutine.kt,
    // EmitFormEventCoroutine.kt and EmitFormStateCoroutine.kt.
    suspend fun submitForm(value: String?) = submitFormCoroutine(value)
    /**
     * The import aliases are needed because a member takes precedence over an extension of the
     * same name, so calling submitForm or emitFormEvent directly here would call the member
     * itself.
     */
    suspend fun emitFormEvent(value: Int) = emitFormEventCoroutine(value)
    suspend fun emitFormState(value: Int) = emitFormStateCoroutine(value)

    /** Whether the e-signature's disclosure was agreed to (FormResultListener mode 0). */
    var sourceDisclosureAgreement: Boolean = false

    /** Sends [event] on the event flow. */
    fun emit(event: Any) {
        // _eventFlow has no replay or buffer, so an event sent while nothing is collecting is
        // lost; launching the emit keeps this function non-suspending.
        viewModelScope.launch { _eventFlow.emit(event) }
    }

    /**
     * An answer changed in its row: the rows change their question in place, so questionsFlow does
     * not emit again; the questions go on the event flow, where the screen counts them again
     * (FormCountUpdater).
     */
    fun onAnswerChanged() = emit(questionsFlowMutable.value)

    /** The e-mail check passed and the form is being sent: the check is not asked for again. */
    fun onOtpValidated() {
        // Both flags are false, the same pair that submitForm posts on success.
        navigationLiveMutable.value = ClassInfoState(false, false)
    }

    /** The school's branding (the current school's name and picture) when the form has no brand. */
    private suspend fun showFormSuccessCoroutine(schools: List<School>) {
        // With an empty list nothing is emitted, so the header keeps whatever selectedBranchFlow
        // already holds.
        val school = schools.firstOrNull() ?: return
        // The code is always empty here, and a null avatar URL becomes an empty string.
        _selectedBranchFlow.emit(FormBrandState(school.id.toString(), school.name, "", school.avatarUrl.orEmpty()))
    }

    /** Without the school's branding the header keeps none. */
    private suspend fun showFormErrorCoroutine() {
        _selectedBranchFlow.emit(null)
    }
}
