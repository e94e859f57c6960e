/*
 * Turns SubmitAssignmentFragment observer callbacks into one function object. invoke casts each
 * value to the type its kind expects and routes it to a private handler. That handler reads or
 * writes the fragment's binding, adapter, view model and NavController. Several kinds share a
 * handler that branches on kind again, so the kind chosen at construction decides both the cast
 * and the inner path. The casts are unchecked, so a value of the wrong type throws at once. The
 * view model's mutableAttachments flow and selectedAttachmentIndex are both written here.
 */
package app.assignment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import booleanutils.orFalse
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.SubmitAssignmentFragment
import events.ClassInfoState
import app.ui.controls.loadAvatar
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.attachments.coroutines.Link
import navigation.openAttachmentViewer
import numberutils.orZero
import app.ui.controls.ViewUtils.hideKeyboard
import viewutils.showConfirmation
import app.ui.controls.ViewUtils.showSnackbar
import com.branelor.submit.assignment.fileRequired
import com.branelor.submit.assignment.formattedCreateDate
import com.branelor.submit.assignment.formattedDueDate
import com.branelor.submit.assignment.instructions
import com.branelor.submit.assignment.reviewed
import androidx.navigation.fragment.findNavController
import androidx.navigation.Navigation

/**
 * SubmitAssignmentFragment 内各种回调的 Lambda 包装类。
 *
 * [kind] 区分具体的回调逻辑：
 * - 0: 按资源 ID 弹出 Snackbar
 * - 1: 值非空时收起键盘
 * - 2: 把附件列表交给 Adapter
 * - 3: 把列表第一个附件追加进 MutableStateFlow
 * - 4: 把链接转成附件追加进 MutableStateFlow
 * - 5: 更新提交按钮文字
 * - 6: WorkManager 任务结果 — 失败弹对话框，成功在 ViewModel 作用域启动协程
 * - 7, 8: 结果为 true 时弹 Snackbar 并启用按钮
 * - 9: 打开附件查看器
 * - 10: 控制图标显示
 * - 11: 返回前按需弹确认对话框
 * - 12: 无障碍播报并更新 Toolbar 标题
 * - else: 填充作业详情视图
 */
class SubmitAssignmentLambda(
    private val fragment: SubmitAssignmentFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * Kinds 0/9, 1/10/11 and 7/8 reach shared handlers. Any kind outside 0–12 falls to else and
     * must carry a non-null AssignmentUI.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> onMessageChanged(value as Int?)
            1 -> onToggleChanged(value as Boolean?)
            2 -> onAttachmentsChanged(value as List<AttachmentUI>?)
            3 -> onAttachmentsChanged(value as List<Attachment>?)
            4 -> onLinkDataObserved(value as Link?)
            5 -> onSubmitStateChanged(value as SubmitState?)
            // Non-null cast: a null WorkInfo throws here.
            6 -> onWorkInfoChanged(value as WorkInfo)
            7 -> onResultChanged(value as ClassInfoState<*>?)
            8 -> onResultChanged(value as ClassInfoState<*>?)
            9 -> onMessageChanged(value as Int?)
            10 -> onToggleChanged(value as Boolean?)
            11 -> onToggleChanged(value as Boolean?)
            12 -> {
                // The title is announced to accessibility services before it is shown. A null
                // title clears the toolbar title.
                val title = value as String?
                fragment.binding.root.announceForAccessibility(title)
                fragment.binding.toolbar.title = title
            }
            else -> onAssignmentChanged(value as AssignmentUI)
        }
    }

    /** 分支 0：按资源 ID 弹出 Snackbar；分支 9：打开附件查看器 */
    private fun onMessageChanged(integer: Int?) {
        if (kind == 0) {
            // Kind 0 needs a non-null resource ID; null throws at !!.
            showSnackbar(fragment.binding.root, integer!!, true, 12)
        } else {
            // -1 表示没有待打开的附件
            if (integer != null && integer != -1) {
                val navController = Navigation.findNavController(fragment.binding.root)
                // The index is applied to the current attachment list, which falls back to empty
                // when null.
                navController.openAttachmentViewer(
                    fragment.viewModel.attachments.value.orEmpty(),
                    integer!!,
                )
                // Writing -1 back makes the check above skip the next emission, so each selected
                // index opens the viewer once.
                fragment.viewModel.selectedAttachmentIndex.value = -1
            }
        }
    }

    /** 分支 1, 10, 11：收起键盘、控制图标显示、返回前确认 */
    private fun onToggleChanged(value: Boolean?) {
        when (kind) {
            // Any non-null value, true or false, hides the keyboard; null does nothing.
            1 -> if (value != null) {
                hideKeyboard(fragment.binding.root)
            }
            // Null throws at !!. True shows the image, and false removes it from layout with GONE.
            10 -> fragment.binding.imageView.visibility = if (value!!) View.VISIBLE else View.GONE
            else -> {
                // Reached by kind 11; a null value throws.
                val booleanValue: Boolean = value!!
                val currentUser = fragment.viewModel.currentUser.value
                // Confirmation is asked only when the flag is true and the user is not a guardian.
                // A null user counts as non-guardian because orFalse maps null to false. Example:
                // true for a guardian navigates up directly.
                if (booleanValue && !(currentUser?.isGuardian()).orFalse()) {
                    showConfirmation(
                        fragment.requireContext(),
                        2132017371,
                        2132017370,
                    ) {
                        // Runs only when showConfirmation invokes its callback.
                        fragment.findNavController().navigateUp()
                    }
                } else {
                    fragment.findNavController().navigateUp()
                }
            }
        }
    }

    /** 分支 6：WorkManager 任务结果回调 — 失败弹对话框；成功在 ViewModel 作用域启动协程 */
    private fun onWorkInfoChanged(workInfo: WorkInfo) {
        // Every state other than FAILED and SUCCEEDED, including CANCELLED and RUNNING, is
        // ignored.
        if (workInfo.state == WorkInfo.State.FAILED) {
            fragment.viewModel.showDialog()
        }
        if (workInfo.state == WorkInfo.State.SUCCEEDED) {
            fragment.viewModel.let { vm ->
                vm.viewModelScope.launch {
                    vm.resetSubmissionCollector()
                }
            }
        }
    }

    /** 分支 2, 3：把附件列表交给 Adapter，或把第一个附件追加进 MutableStateFlow */
    private fun onAttachmentsChanged(list: List<Any>?) {
        if (kind == 2) {
            // Kind 2: a null list becomes empty, which clears the adapter. Each element is cast to
            // AttachmentUI.
            fragment.adapter.updateList(list.orEmpty().map { it as AttachmentUI })
        } else if (list != null) {
            fragment.viewModel.run {
                // Only the first element is mapped, so an empty list throws NoSuchElementException
                // at first().
                val attachment = attachmentMapper.map(list.first() as Attachment)
                // update copies and appends, so the flow emits a new list: [a, b] becomes [a, b,
                // c]. update reruns the lambda if another writer changed the value meanwhile.
                mutableAttachments.update { current ->
                    val mutableList = current.toMutableList()
                    mutableList.add(attachment)
                    mutableList
                }
            }
        }
    }

    /** 分支 4：Link → 转成 AttachmentUI 加进列表 */
    private fun onLinkDataObserved(link: Link?) {
        // A null link is ignored.
        link?.let {
            fragment.viewModel.run {
                // The URL fills the first three constructor arguments, and the type is the literal
                // "LINK".
                val attachment = AttachmentUI(
                    it.url,
                    it.url,
                    it.url,
                    "LINK",
                )
                mutableAttachments.update { current ->
                    val mutableList = current.toMutableList()
                    mutableList.add(attachment)
                    mutableList
                }
            }
        }
    }

    /** 分支 5：按提交状态更新提交按钮文字 */
    private fun onSubmitStateChanged(state: SubmitState?) {
        // A null state and any unlisted state use the same resource as CREATE.
        val stringRes = when (state) {
            SubmitState.CREATE -> 2132018135
            SubmitState.UPDATE -> 2132018040
            SubmitState.CANCEL -> 2132017762
            else -> 2132018135
        }
        // getString needs the fragment to be attached to a context.
        fragment.binding.bCreate.text = fragment.getString(stringRes)
    }

    /** 分支 7, 8：结果为 true → 弹 Snackbar，并重新启用两个按钮 */
    private fun onResultChanged(result: ClassInfoState<*>?) {
        // The event content is cast to Boolean?. A null event, null content or false skips the
        // snackbar and leaves the button unchanged.
        val status = result?.getContentIfNotHandled() as Boolean?
        if (kind == 7) {
            // True only for a Boolean true.
            if (status != null && status) {
                showSnackbar(
                    fragment.binding.root,
                    fragment.getString(2132017452),
                    true,
                    12,
                )
                val buttons = fragment.binding.teacherInfo.viewBinding
                buttons.btnSend.isEnabled = true
            }
        } else {
            if (status != null && status) {
                // The message is formatted with the teacher's full name. If the assignment or
                // teacher is absent, null is passed as the argument.
                showSnackbar(
                    fragment.binding.root,
                    fragment.getString(
                        2132017805,
                        fragment.viewModel.assignment.value?.teacher?.fullName,
                    ),
                    false,
                    12,
                )
                val buttons = fragment.binding.teacherInfo.viewBinding
                // Re-enables btnSend after a successful result.
                buttons.btnSend.isEnabled = true
            }
        }
    }

    /**
     * 分支 else：把作业详情绑定到视图。
     * 包括老师信息、日期、标题、说明、状态 Chip、附件、草稿消息以及按钮显隐。
     */
    private fun onAssignmentChanged(assignmentUI: AssignmentUI) {
        val isFileRequired = assignmentUI.fileRequired
        val binding = fragment.binding
        with(binding) {
            // An empty ID hides the whole content; any non-empty ID shows it.
            root.visibility = if (assignmentUI.id.isNotEmpty()) View.VISIBLE else View.GONE
            val fullName = assignmentUI.teacher.fullName
            teacherInfo.setTeacherHint(fullName)
            tvDueDate.text = assignmentUI.formattedDueDate
            val formattedDueDate = assignmentUI.formattedDueDate
            tvCreateDate.contentDescription = formattedDueDate
            tvFileRequired.visibility = if (isFileRequired) View.VISIBLE else View.GONE
            ivFileRequired.visibility = if (isFileRequired) View.VISIBLE else View.GONE
            val fullName2 = assignmentUI.teacher.fullName
            ivAvatar.contentDescription = fullName2
            ivAvatar.loadAvatar(
                assignmentUI.teacher.avatarUrl,
                assignmentUI.teacher.fullName,
            )
            val fullName3 = assignmentUI.teacher.fullName
            tvTeacherName.contentDescription = fullName3
            tvTeacherName.text = assignmentUI.teacher.fullName
            // labelFor ties this name to the avatar view, so accessibility services use it as the
            // avatar's label.
            tvTeacherName.labelFor = ivAvatar.id
            tvCreateDate.contentDescription = assignmentUI.formattedCreateDate
            tvCreateDate.text = assignmentUI.formattedCreateDate
            tvTitle.contentDescription = assignmentUI.title
            tvTitle.text = assignmentUI.title
            tvInstructions.contentDescription = assignmentUI.instructions
            // Empty instructions hide the view, but the text is still set on the next line.
            tvInstructions.visibility = if (assignmentUI.instructions.isNotEmpty()) View.VISIBLE else View.GONE
            tvInstructions.setExpandableText(assignmentUI.instructions)
            // 根据提交状态显示 "Overdue" 等状态 Chip
            val subState = bOptions
            // The chip is visible only when the submit state equals ThreadUnavailable.Overdue; a
            // null view model or state hides it.
            bOptions.visibility = if (binding.viewModel?.mutableSubmitState?.value == ThreadUnavailable.Overdue) {
                View.VISIBLE
            } else {
                View.GONE
            }
            bOptions.contentDescription = binding.viewModel?.mutableSubmitState?.value.toString()
            // Label and description both come from the state's toString.
            bOptions.text = binding.viewModel?.mutableSubmitState?.value.toString()
            // Reviewed selects one color resource, and every other state, null included, selects
            // the other. requireContext throws if the fragment is detached.
            val colorRes = ContextCompat.getColorStateList(fragment.requireContext(), if (binding.viewModel?.mutableSubmitState?.value == ThreadUnavailable.Reviewed) {
                2131100528
            } else {
                2131099712
            })
            subState.chipBackgroundColor = colorRes
            binding.attachmentsList.showAttachments(assignmentUI.attachments)
            // Guardians see neither the submission card nor the button row. A null user or view
            // model counts as non-guardian, so both stay visible.
            binding.cvYourSubmission.visibility = if (!(binding.viewModel?.currentUser?.value?.isGuardian()).orFalse()) View.VISIBLE else View.GONE
            val text = binding.viewModel?.draftMessage?.value
            binding.etMessage.setText(text)
            // The cursor goes to the end of the draft; a null draft gives position 0 through
            // orZero.
            binding.etMessage.setSelection((text?.length).orZero())
            binding.llButtons.visibility = if (!(binding.viewModel?.currentUser?.value?.isGuardian()).orFalse()) View.VISIBLE else View.GONE
            // Cancel and create are both shown while the submission is unreviewed and both hidden
            // once it is reviewed.
            binding.bCancel.visibility = if (!assignmentUI.submission.reviewed) View.VISIBLE else View.GONE
            binding.bCreate.visibility = if (assignmentUI.submission.reviewed) View.GONE else View.VISIBLE
        }
    }
}
