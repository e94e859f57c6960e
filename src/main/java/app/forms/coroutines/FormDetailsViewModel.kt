package app.forms.coroutines

import analytics.events.MessageAnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.audio.AttachmentMapper
import app.remote.PagesRemoteDataSource
import app.ui.controls.NavigationViewModel
import collection.SizedCollection
import com.branelor.forms.ui.models.AnswerUI
import com.branelor.forms.ui.models.FormItemUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The three remote data source parameters share one type, so arguments passed in the wrong order
 * still compile.
 */
class FormDetailsViewModel(
    private val getSeenAtUseCase: PagesRemoteDataSource,
    private val getFormElementUseCase: PagesRemoteDataSource,
    private val submitFormAnswersUseCase: PagesRemoteDataSource,
    private val mapper: AttachmentMapper,
    private val analytics: MessageAnalyticsTracker,
) : NavigationViewModel() {

    lateinit var formItem: FormItemUI

    /**
     * Holds the latest list of selected answers; it starts empty, so collectors see an empty list
     * before any selection.
     */
    private val _answer = MutableStateFlow(value = emptyList<AnswerUI>())
    val selectedAnswerFlow: Flow<List<AnswerUI>> = _answer

    /**
     * Starts false, so the progress indicator stays hidden until setLoading(true) is called.
     */
    private val _loading = MutableStateFlow(value = false)
    val isLoadingFlow: Flow<Boolean> = _loading

    private val eventsChannel = MutableSharedFlow<Any>()

    private val navigationEvents = MutableLiveData<Int>()
    val navigationEventsLiveData: LiveData<Int> = navigationEvents

    val eventsFlow: Flow<Any> = eventsChannel

    private val answerCache = HashMap<String, AnswerUI>()

    var currentQuery: String = ""

    private val visibilityCache = HashMap<String, Boolean>()

    val expandedStates = SizedCollection(0)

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
        viewModelScope.launch {
        }
    }

}
