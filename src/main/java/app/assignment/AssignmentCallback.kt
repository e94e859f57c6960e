/*
 * Collects flow values for the submit-assignment screen and branches on kind. With kind 0, each
 * value is cast to SubmitResult: success shows a snackbar and then navigates up, while failure
 * only shows a snackbar. With any other kind, the value is cast to a String message ID and stored
 * under "message_id" in a one-time work request for AssignmentMessageThreadWorker. That request is
 * enqueued, and its status is then observed through SubmitAssignmentLambda kind 6.
 */
package app.assignment

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import com.branelor.submit.assignment.SubmitAssignmentFragment
import com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker
import kotlinx.coroutines.flow.FlowCollector
import app.ui.controls.ViewUtils.showSnackbar
import androidx.navigation.fragment.findNavController

/**
 * SubmitAssignmentFragment 中 Flow 的收集回调。
 *
 * [kind]:
 * - 0: 提交结果 — 成功弹 Snackbar 后返回上一页，失败弹 Snackbar
 * - 1: 用收到的消息 ID 启动 AssignmentMessageThreadWorker 并观察其结果
 */
class AssignmentCallback(
    private val fragment: SubmitAssignmentFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    /**
     * emit 方法因 kind 不同而走向不同处理逻辑。
     * kind=0: 成功 → Snackbar 后返回；失败 → Snackbar。
     * kind=1: 将消息 ID 作为输入数据放进 OneTimeWorkRequest，入队并观察任务状态。
     */
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            // Hard cast: a null or non-SubmitResult value throws, and a result that is neither
            // subtype does nothing.
            val result = value as SubmitResult
            if (result is SubmitSucceeded) {
                showSnackbar(fragment.binding.root, 2132018138, false, 14)
                fragment.findNavController().navigateUp()
            } else if (result is SubmitFailed) {
                showSnackbar(fragment.binding.root, 2132017804, false, 14)
            }
        } else {
            // Every kind other than 0 lands here, not just 1.
            val s = value as String
            val builder = OneTimeWorkRequest.Builder(AssignmentMessageThreadWorker::class.java)
            val data = Data.Builder().putString("message_id", s).build()
            builder.setInputData(data)
            val oneTimeWorkRequest = builder.build()
            fragment.workManager.enqueue(oneTimeWorkRequest)
            val callback = SubmitAssignmentLambda(fragment, 6)
            // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. Each status
            // change goes to kind 6.
            fragment.workManager.getWorkInfoByIdLiveData(oneTimeWorkRequest.id)
                .observe(fragment.viewLifecycleOwner) { callback(it) }
        }
    }
}
