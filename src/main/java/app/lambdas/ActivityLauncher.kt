package app.lambdas

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** Starts an activity for its result (the launcher of an activity-result registration). */
typealias ActivityLauncher = ActivityResultLauncher<Intent>
