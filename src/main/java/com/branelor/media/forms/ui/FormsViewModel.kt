package com.branelor.media.forms.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.school.usecase.SchoolCacheFlow
import app.ui.controls.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import formdata.FormModel
import formdata.SiteFormsApi
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.FormBody
import result.ApiResult
import result.LoadingState
import result.dataOrNull
import result.safeApiCall

/**
 * The school's forms tab: the current section ([section]; the screen sets [formUrl] from the forms
 * section's), the form at that URL ([form]; none while it does not load), and the sending of the
 * answers ([submitForm]) with its status ([submitStatus]: loading, then the result).
 */
@HiltViewModel
class FormsViewModel @Inject constructor(
    private val api: SiteFormsApi,
    getCurrentSectionUseCase: SchoolCacheFlow,
) : NavigationViewModel() {

    val section = getCurrentSectionUseCase.observeSchools().asLiveData()

    val formUrl = MutableLiveData<String>()

    val form: LiveData<FormModel> = formUrl.switchMap { url ->
        liveData {
            safeApiCall { api.getForm(url) }.dataOrNull()?.let { emit(it) }
        }
    }

    val submitStatus = MutableLiveData<ApiResult<*>>()

    /** Sends [answers] (field name and value, in form order) to [url]. */
    fun submitForm(answers: List<Pair<String, String>>, url: String) {
        submitStatus.value = LoadingState<Unit>()
        viewModelScope.launch {
            val body = FormBody.Builder().apply { answers.forEach { (name, value) -> add(name, value) } }.build()
            submitStatus.value = safeApiCall { api.submitForm(url, body) }
        }
    }
}
