package com.branelor.media.sytalix.details

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.attachments3.QuestionAdapter
import app.survey.model.AttachmentRequestKey
import app.survey.model.AttachmentsSheetLauncher
import app.survey.model.BrandingFlowCollector
import app.survey.model.FormAdapterUpdater
import app.survey.model.ApplyRoomsEmptyState
import app.survey.model.FormCountUpdater
import app.survey.model.FormHeaderBinder
import app.survey.model.FormQuestionNavigator
import app.survey.model.FormResultListener
import app.survey.model.FormStateCollector
import app.survey.model.FormV2DetailsFragmentArgs
import app.survey.model.FormV2DetailsObserver
import app.survey.model.FormV2ViewModel
import app.survey.model.GetRoomParticipantContinuation
import app.survey.model.PrivacyPolicyEvent
import app.ui.binding3.CollapsibleHeaderBinding
import app.ui.controls.NavigationViewModel
import com.branelor.media.sytalix.R
import dagger.hilt.android.AndroidEntryPoint
import forms.ButtonFormModel
import kotlinx.coroutines.launch

/**
 * A v2 form (the forms v2 list's tapped form): the collapsing header with the form's brand (or the
 * school's), name, close date and description; its questions (one row a question, twelve kinds),
 * the count of the questions left unanswered, and the footer's submit. A file question opens the
 * attachments sheet, an e-signature question the disclosure agreement ("Approved"), and a signed
 * form the e-mail check ("EmailValidation") before it is sent. A sent form hands the list its
 * message ("formResult") and closes.
 */
@AndroidEntryPoint
class FormV2DetailsFragment : Hilt_FormV2DetailsFragment<CollapsibleHeaderBinding>() {

    val detailsViewModel: FormV2ViewModel by viewModels()
    val args: FormV2DetailsFragmentArgs by navArgs()
    lateinit var individualFormAdapter: QuestionAdapter

    /** The brand's colour (FormHeaderBinder), empty while the form has none. */
    var inputText: String = ""

    override fun getLayoutId(): Int = R.layout.form_v2_details_fragment

    override fun getViewModel(): NavigationViewModel = detailsViewModel

    override fun bindViewModel() {
        binding.headerState = detailsViewModel
    }

    override fun initAdapter() {
        individualFormAdapter = QuestionAdapter(detailsViewModel)
    }

    override fun setupViews() {
        binding.itemList.adapter = individualFormAdapter
        binding.descriptionView.setExpandableText(args.form.description)
        // ClickActionListener's case 26.
        binding.backButton.setOnClickListener { onActionButtonClick() }
        detailsViewModel.elementsLive.observe(viewLifecycleOwner) { FormV2DetailsObserver(this, 0).invoke(it) }
        detailsViewModel.submitStateLive.observe(viewLifecycleOwner) { FormV2DetailsObserver(this, 3).invoke(it) }
        detailsViewModel.submitResultLive.observe(viewLifecycleOwner) { FormV2DetailsObserver(this, 5).invoke(it) }
        detailsViewModel.navigationLive.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { FormV2DetailsObserver(this, 2).invoke(it) }
        }
        detailsViewModel.formLive.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { FormV2DetailsObserver(this, 4).invoke(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            detailsViewModel.questionsFlow.collect { FormCountUpdater(it, this@FormV2DetailsFragment).update() }
        }
        viewLifecycleOwner.lifecycleScope.launch { FormStateCollector(this@FormV2DetailsFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { BrandingFlowCollector(this@FormV2DetailsFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch {
            detailsViewModel.selectedBranchFlow.collect { FormHeaderBinder(it, this@FormV2DetailsFragment).bind() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            detailsViewModel.formEventFlow.collect {
                val event = it as ApplyRoomsEmptyState
                // The e-signature row's "sign" sends its position as a form event: it opens the disclosure.
                val question = detailsViewModel.questionsFlow.value.getOrNull(event.position)
                if (question is ButtonFormModel) {
                    FormQuestionNavigator(GetRoomParticipantContinuation(question.id, event.position), this@FormV2DetailsFragment).navigate()
                } else {
                    FormAdapterUpdater(event, this@FormV2DetailsFragment).update()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            detailsViewModel.attachmentEventFlow.collect { AttachmentsSheetLauncher(it as AttachmentRequestKey, this@FormV2DetailsFragment).launch() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            detailsViewModel.eventFlow.collect { event ->
                when (event) {
                    is GetRoomParticipantContinuation -> FormQuestionNavigator(event, this@FormV2DetailsFragment).navigate()
                    is PrivacyPolicyEvent -> openLink(event.url)
                    // An answer changed in a row (FormV2ViewModel.onAnswerChanged): the footer's count follows.
                    is List<*> -> FormCountUpdater(detailsViewModel.questionsFlow.value, this@FormV2DetailsFragment).update()
                }
            }
        }
        parentFragmentManager.setFragmentResultListener("Approved", viewLifecycleOwner) { key, bundle ->
            FormResultListener(0, this).handleResult(key, bundle)
        }
        parentFragmentManager.setFragmentResultListener("EmailValidation", viewLifecycleOwner) { key, bundle ->
            FormResultListener(1, this).handleResult(key, bundle)
        }
    }

    /**
     * The back button: copied from app/gallery/PagingSourceFactory.kt, case 9: the view model's
     * submission is reset and the screen closes.
     */
    fun onActionButtonClick() {
        detailsViewModel.resetSubmission()
        findNavController().navigateUp()
    }

    /**
     * Copied from app/callbacks2/CallbackDispatcher.kt, onLinkClicked's case 5: the link opens in
     * the in-app browser.
     */
    private fun openLink(url: String) {
        findNavController().navigate(2131363528, bundleOf("url" to url, "title" to url), null, null)
    }
}
