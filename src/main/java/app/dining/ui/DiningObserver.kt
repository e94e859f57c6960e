package app.dining.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.navigation.fragment.findNavController
import diningmodels.DiningLink
import app.sections.DiningState
import app.sections.MealItem
import app.sections.SectionType
import app.ui.controls.ViewUtils.resolveColorAttr
import com.branelor.media.R
import com.branelor.media.dining.ui.DiningFragment

/**
 * Handles several observed streams in one class; index picks how value is cast, so each stream
 * must be wired with its own index.
 */
class DiningObserver(
    val fragment: DiningFragment,
    val index: Int
) : ((Any?) -> Unit) {
    override fun invoke(value: Any?) = when (index) {
        0 -> (value as DiningState).run {
            if (type == SectionType.DINING) {
                val item = fragment.requireBinding().toolbar.menu.findItem(2131362676)
                val meals = items
                // The toolbar item is hidden when the section has no meals.
                item?.isVisible = meals.isNotEmpty()
                fragment.viewModel.mutableMeals.value = meals
                // Passing null clears the selected meal, so a fresh meal list always starts
                // unselected.
                fragment.viewModel.selectMenu(null)
            }
        }
        1 -> (value as MealItem?).run {
            val factory = fragment.viewModel.diningDataSourceFactory
            val mealId = this?.id
            // Reload the pages only when another meal is picked
            if (mealId != factory.selectedMealId) {
                factory.selectedMealId = mealId
                // Invalidating the paging source reloads pages filtered by the new selectedMealId;
                // skipping the id check would reload on every repeat emission.
                factory.pagingSource.value?.invalidate()
            }
            val view = fragment.requireBinding().toolbar.getChildAt(0).findViewById<View>(2131362676)
            if (view != null) {
                view.setBackgroundResource(2131230930)
                // Full opacity marks an active filter; 25 of 255 leaves a faint background when no
                // meal is selected.
                view.background.alpha = if (this != null) 255 else 25
            }
            val icon = fragment.requireBinding().toolbar.menu.findItem(2131362676).icon
            if (icon != null) {
                icon.setTint(
                    resolveColorAttr(
                        fragment.requireContext(),
                        // The theme attributes 2130968867 and 2130968886 (0x7f04...): aapt (v1) numbers
                        // attributes as its first type, so they are read by name, as the live feed's.
                        if (this != null) R.attr.colorSecondary else R.attr.colorPrimary
                    )
                )
            }
        }
        2 -> (value as DiningLink).run {
            fragment.requireBinding().btnDiningDisclaimer.isEnabled = true
            val defaultTitle = fragment.resources.getString(2132018250)
            // An empty title falls back to the default string so the button never shows blank
            // text.
            val text = SpannableString(title.ifEmpty { defaultTitle })
            // The underline spans the whole text, from 0 to its length.
            text.setSpan(UnderlineSpan(), 0, text.length, 0)
            val button = fragment.requireBinding().btnDiningDisclaimer
            button.text = text
            // The disclaimer opens in the in-app web view (TaggedClickListener's dining case 19,
            // an R8-merged group out of the build); an empty url falls back to the fixed USDA
            // statement page, so the web view always gets an address.
            val link = this
            button.setOnClickListener {
                val url = link.url.takeIf { it.isNotEmpty() }
                fragment.findNavController().navigate(
                    2131363528,
                    Bundle().apply {
                        putString("url", url ?: "https://www.usda.gov/non-discrimination-statement")
                        putString("title", link.title)
                    },
                    null,
                    null
                )
            }
        }
        else -> fragment.viewModel.selectMenu((value as Number).toLong())
    }
}
