/*
 * Reacts to activity results by showing Play Store update toasts, but only when the result has
 * data and its code is exactly 1029305. The success toast then always appears, and the failure
 * toast follows it whenever that code is not Activity.RESULT_OK.
 */
package app.main.handlers

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity

/** Shows the Play Store update toasts for results with data and result code 1029305. */
class ResultToastCallback(private val activity: MainActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val context: Context = activity
        if (result.data != null && result.resultCode == 1029305) {
            // Toasts use the application context, not the activity itself.
            Toast.makeText(context.applicationContext, R.string.play_store_update_success_toast_message, Toast.LENGTH_SHORT).show()
            if (result.resultCode != Activity.RESULT_OK) {
                Toast.makeText(context.applicationContext, R.string.play_store_update_failed_toast_message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
