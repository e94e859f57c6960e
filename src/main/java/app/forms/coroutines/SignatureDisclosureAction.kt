/*
 * Describes one navigation step that hands a form, a question id and a question position to the
 * target destination. Each read of arguments builds a new Bundle. Equality and hashing cover all
 * three fields, so two actions are equal only when form, id and position all match.
 */
package app.forms.coroutines

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.forms.ui.models.FormItemUI
import java.io.Serializable

public class SignatureDisclosureAction(
  public val form: FormItemUI,
  public val questionId: String,
  public val questionPosition: String
) : NavDirections {
  /**
   * A fixed action id; NavController uses it to look up the destination this action leads to.
   */
  override val actionId: Int
    get() = 2131361875

  override val arguments: Bundle
    @SuppressLint("RestrictedApi")
    get()  {
      val result = Bundle()
      // Parcelable is tested first, so a type that implements both interfaces is stored as
      // Parcelable. The key "form" is the same key FormDetailsFragmentArgs.fromBundle reads.
      if (Parcelable::class.java.isAssignableFrom(FormItemUI::class.java)) {
        result.putParcelable("form", this.form as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FormItemUI::class.java)) {
        result.putSerializable("form", this.form as Serializable)
      } else {
        throw UnsupportedOperationException(FormItemUI::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("questionId", this.questionId)
      result.putString("questionPosition", this.questionPosition)
      return result
    }

  override fun hashCode(): Int {
    // Standard 31-multiplier fold: with hashes f, q and p, the result is (31·f + q)·31 + p,
    // overflowing silently in Int.
    var result = form.hashCode()
    result = 31 * result + questionId.hashCode()
    result = 31 * result + questionPosition.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SignatureDisclosureAction) return false
    if (form != other.form) return false
    if (questionId != other.questionId) return false
    if (questionPosition != other.questionPosition) return false
    return true
  }

  override fun toString(): String =
      "ActionESignatureDisclosureAgreementFragment(form=$form, questionId=$questionId, questionPosition=$questionPosition)"
}
