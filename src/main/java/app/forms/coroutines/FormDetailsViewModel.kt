package app.forms.coroutines

import analytics.events.MessageAnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.forms.usecase.GetFormElementUseCase
import app.forms.usecase.GetSeenAtUseCase
import app.forms.usecase.SubmitFormAnswersUseCase
import app.forms.usecase.successOrNull
import app.state.ClassInfoState
import app.ui.controls.NavigationViewModel
import com.branelor.forms.ui.models.AnswerUI
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.forms.ui.models.KeyedEntryRow
import com.branelor.forms.ui.models.ListItemHolder
import com.branelor.forms.ui.models.SignatureAnswer
import formsapi.FormElementMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The rooms form details: the form's questions (loaded by [setForm], which also marks the form
 * seen), the answers given (text answers, chosen options, dates and times in [answerCache], a
 * multiple choice's options in [visibilityCache]), the approval (validate, then send the answers:
 * [approveForm]) and the e-signature questions' disclosure requests ([requests]).
 */
class FormDetailsViewModel(
    val getSeenAtUseCase: GetSeenAtUseCase,
    val getFormElementUseCase: GetFormElementUseCase,
    val submitFormAnswersUseCase: SubmitFormAnswersUseCase,
    val mapper: FormElementMapper,
    val analytics: MessageAnalyticsTracker,
) : NavigationViewModel() {

    var formItem: FormItemUI? = null

    /**
     * The form's questions with their answers and validation; it starts empty, so collectors see
     * an empty list before the questions arrive.
     */
    val selectedAnswer = MutableStateFlow(value = emptyList<ListItemHolder>())
    val selectedAnswerFlow: Flow<List<ListItemHolder>> = selectedAnswer
    val questionItems: StateFlow<List<ListItemHolder>> = selectedAnswer
    /** The list the screen shows. */
    val pagingData: Flow<List<ListItemHolder>> = selectedAnswer

    /**
     * Starts false, so the progress indicator stays hidden until setLoading(true) is called.
     */
    private val _loading = MutableStateFlow(value = false)
    val isLoadingFlow: Flow<Boolean> = _loading

    private val eventsChannel = MutableSharedFlow<Any>()

    private val navigationEvents = MutableLiveData<Int>()
    val navigationEventsLiveData: LiveData<Int> = navigationEvents

    val eventsFlow: Flow<Any> = eventsChannel

    /** An e-signature question whose disclosure is to be shown (the screen opens it). */
    val requests = MutableSharedFlow<QuestionRequest>()

    /** The outcome of a sending of the answers (true: sent). */
    val submitState = MutableStateFlow<ClassInfoState<Boolean>?>(null)

    /** Whether the details button is enabled. */
    val approveButtonStatus = MutableStateFlow(true)

    /** Asks the screen to show the description's dialog. */
    val showDialog = MutableSharedFlow<Unit>()

    /** Whether the approve button is enabled. */
    val detailButton = MutableLiveData(true)

    val answerCache = HashMap<String, AnswerUI>()
    val multipleChoiceAnswerCache: HashMap<String, MutableList<AnswerUI>> get() = visibilityCache

    var currentQuery: String = ""

    val visibilityCache = HashMap<String, MutableList<AnswerUI>>()

    val expandedStates = ArrayList<SignatureAnswer>()

    /** Loads [form]'s questions and marks it seen (once). */
    fun setForm(form: FormItemUI) {
        if (formItem == form) return
        formItem = form
        setLoading(true)
        viewModelScope.launch { TrackFormViewedCoroutine(this@FormDetailsViewModel, form).invoke() }
    }

    fun onAnswerSelected(answerId: String) {
        viewModelScope.launch {
        }
    }

    /**
     * A StateFlow skips a value equal to the current one, so repeated calls with the same flag
     * emit nothing new.
     */
    fun setLoading(isLoading: Boolean) {
        _loading.value = isLoading
    }

    fun submitAnswer(answer: AnswerUI) {
        answerCache[answer.questionId] = answer
    }

    fun handleOptionSelection(questionUI: ListItemHolder, option: KeyedEntryRow) {
        submitAnswer(AnswerUI(questionId = questionUI.id, optionId = option.id, text = option.content))
    }

    fun handleMultipleChoiceSelection(questionUI: ListItemHolder, option: KeyedEntryRow) {
        viewModelScope.launch {
            ToggleAnswerCoroutine(this@FormDetailsViewModel, AnswerUI(questionId = questionUI.id, optionId = option.id, text = option.content)).invoke()
        }
    }

    fun onDateForQuestionSelected(questionUI: ListItemHolder, answer: AnswerUI, adapter: QuestionAdapter) {
        submitAnswer(answer.copy(questionId = questionUI.id))
    }

    fun onTimeForQuestionSelected(questionUI: ListItemHolder, answer: AnswerUI, adapter: QuestionAdapter) {
        submitAnswer(answer.copy(questionId = questionUI.id))
    }

    /** An e-signature question's "Add signature": asks for its disclosure agreement first. */
    fun expandQuestionById(questionId: String) {
        val index = questionItems.value.indexOfFirst { it.id == questionId }
        viewModelScope.launch { FetchQuestionCoroutine(this@FormDetailsViewModel, questionId, index).invoke() }
    }

    /** The disclosure of [questionId] was approved: its signature field shows. */
    fun onSignatureApproved(questionId: String) {
        if (expandedStates.none { it.questionId == questionId }) {
            expandedStates.add(SignatureAnswer(questionId = questionId, isExpanded = true))
        }
    }

    /** Loads the form's questions again (after a sending, FormsDetailsObserver). */
    fun onRefresh() {
        val form = formItem ?: return
        setLoading(true)
        viewModelScope.launch {
            getFormElementUseCase.execute(form.id).successOrNull?.let { selectedAnswer.emit(mapper.invoke(it)) }
            setLoading(false)
        }
    }

    /** Approves the form: checks the required questions, then sends the answers. */
    fun approveForm() {
        viewModelScope.launch { RefreshQuestionsCoroutine(this@FormDetailsViewModel).invoke() }
    }
}
