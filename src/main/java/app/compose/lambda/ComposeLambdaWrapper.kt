/*
 * Holds the arguments of one dropdown list item so that it can be called later as a (Composer,
 * Int) function. invoke forwards to render, which passes every stored argument plus the caller's
 * composer to the DropdownListItems content function that kind selects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import chatbanner.NewChatBannerStyle
import kotlin.jvm.internal.Lambda

// Restart lambda that re-invokes the list item content on recomposition
class ComposeLambdaWrapper(
  @JvmField val enabled: Boolean,
  @JvmField val index: Int,
  @JvmField val header: Function2<Composer, Int, Unit>,
  @JvmField val footer: Function3<Any?, Composer, Int, Unit>,
  @JvmField val leading: Function2<Composer, Int, Unit>,
  @JvmField val trailing: Function2<Composer, Int, Unit>,
  @JvmField val style: NewChatBannerStyle,
  @JvmField val action: Function2<Composer, Int, Unit>,
  @JvmField val flags: Int,
  @JvmField val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

  /**
   * The changed value given here is not used. Instead, the stored flags with bit 0 set pass
   * through updateChangedFlags. Kind 0 selects primary content, kind 1 secondary, and any other
   * value tertiary.
   */
  fun render(composer: Composer, changed: Int) {
    when (kind) {
      0 -> {
        val updatedFlags = updateChangedFlags(flags or 1)
        DropdownListItems.PrimaryContent(enabled, index, header, footer, leading, trailing, style, action, composer, updatedFlags)
      }
      1 -> {
        val updatedFlags = updateChangedFlags(flags or 1)
        DropdownListItems.SecondaryContent(enabled, index, header, footer, leading, trailing, style, action, composer, updatedFlags)
      }
      else -> {
        val updatedFlags = updateChangedFlags(flags or 1)
        DropdownListItems.TertiaryContent(enabled, index, header, footer, leading, trailing, style, action, composer, updatedFlags)
      }
    }
  }

  override fun invoke(p1: Composer, p2: Int) {
    when (kind) {
      0 -> render(p1, p2)
      1 -> render(p1, p2)
      else -> render(p1, p2)
    }
  }
}
