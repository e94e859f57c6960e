/*
 * Checks whether a form item's response status equals lowercase "completed".
 */
package app.forms

import com.branelor.forms.ui.models.FormItemUI

internal fun FormItemUI.isCompleted() = this.responseStatus == "COMPLETED".lowercase()
