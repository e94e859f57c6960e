/*
 * Handles athletics-screen callbacks through one Function1 whose kind picks the behavior. Kinds 0
 * and 3 apply a selected filter list, kind 1 reacts to a dining-section state, kind 2 restyles the
 * toolbar for an (expanded, animate) pair, and kind 4, kind 5 and any other kind act on one
 * AthleticScore. invoke casts its argument to the type its kind expects, so a mismatched argument
 * throws ClassCastException. Every branch reaches the view model, resources or binding through the
 * held fragment and its requireBinding().
 */
package athletics.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.transition.TransitionManager
import android.view.View
import com.branelor.media.athletics.R
import com.branelor.media.athletics.ui.AthleticsFragment
import databinding.AthleticsFragmentBinding
import athletics.data.AthleticsDataSource
import app.school.model.SchoolSection as DiningState
import dining.DiningTab
import app.school.model.SectionItem as MealItem
import kotlin.jvm.internal.Lambda
import athletics.model.AthleticScore
import app.ui.controls.ViewUtils

class AthleticsLambda(val fragment: AthleticsFragment, val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Kind 4 shares a text summary, kind 5 opens directions to the venue, and every other kind
     * builds a calendar insert intent from the score.
     */
    fun handleEventAction(event: AthleticScore) {
        when (kind) {
            4 -> {
                // For a matchup with a location the text reads "<date>\n<team> vs.
                // <opponent>\n<time> | <location>"; a non-matchup puts its title on the second
                // line, and the location with its separator is dropped when the location is null
                // or empty.
                val builder = StringBuilder()
                builder.append(event.date)
                builder.append("\n")
                if (event.isMatchup) {
                    builder.append(event.teamName)
                    builder.append(" vs. ")
                    builder.append(event.opponentName)
                    builder.append("\n")
                } else {
                    builder.append(event.title)
                    builder.append("\n")
                }
                builder.append(event.time)
                val location = event.location
                if (location != null && location.length != 0) {
                    builder.append(" | ")
                    builder.append(location)
                }
                val context = fragment.requireContext()
                ViewUtils.shareText(context, builder.toString())
            }
            5 -> {
                val context = fragment.requireContext()
                ViewUtils.openDirections(context, event.venueName, event.venueAddress)
            }
            else -> {
                val intent = Intent("android.intent.action.INSERT")
                intent.setType("vnd.android.cursor.item/event")
                val title = event.title
                // A non-empty title wins; a matchup without one gets the placeholder built from
                // opponent then team, and a non-matchup without a title gets no title extra at
                // all.
                if (title != null && title.length != 0) {
                    intent.putExtra("title", title)
                } else if (event.isMatchup && (title == null || title.length == 0)) {
                    intent.putExtra(
                        "title",
                        fragment.resources.getString(R.string.athletics_title_placeholder, event.opponentName, event.teamName)
                    )
                }
                val location = event.location
                if (location != null && location.length != 0) {
                    intent.putExtra("eventLocation", location)
                }
                intent.putExtra("beginTime", event.startTime)
                intent.putExtra("eventTimezone", event.timeZone)
                intent.putExtra("accessLevel", 2)
                intent.putExtra("availability", 0)
                // If no installed app handles the calendar insert intent, startActivity throws
                // ActivityNotFoundException and a snackbar on the fragment's root view reports it
                // instead.
                try {
                    fragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val root = (fragment.requireBinding() as AthleticsFragmentBinding).root
                    val message = fragment.resources.getString(R.string.general_calendar_app_access_failure_message)
                    ViewUtils.showSnackbar(root, message, true, 12)
                }
            }
        }
    }

    /**
     * Kind 0 hands the list to the view model; any other kind (3 from invoke) rebuilds the
     * data-source filter from the items' ids and relabels the filter button.
     */
    fun updateFilters(filters: List<*>) {
        when (kind) {
            0 -> fragment.viewModel.applyFilters(filters)
            else -> {
                val viewModel = fragment.viewModel
                val selectedIds = ArrayList<Long>()
                // Each element must be a MealItem; only its id is kept, in list order.
                filters.map { selectedIds.add((it as MealItem).id) }
                // The factory's filter id list is replaced in place, then the current data source,
                // if one exists, is invalidated so it reloads with the new ids.
                val factory = viewModel.athleticsDataSourceFactory
                (factory.filterIds as ArrayList<Long>).clear()
                (factory.filterIds as ArrayList<Long>).addAll(selectedIds)
                val dataSource = factory.dataSource as AthleticsDataSource?
                if (dataSource != null) {
                    dataSource.invalidate()
                }
                viewModel.selectedFilterIds = selectedIds
                // With no filters the button shows the default label; otherwise it shows a count
                // badge ahead of the label.
                if (filters.isEmpty()) {
                    (fragment.requireBinding() as AthleticsFragmentBinding).fabOpenFilters
                        .setText(fragment.getString(R.string.athletics_filter_default_fab_text))
                } else {
                    // Two spaces, the count, three spaces, then the label: for 3 filters the first
                    // five characters "  3  " form the badge, and a two-digit count such as 12
                    // needs six.
                    val text = String.format(
                        "  %s   %s",
                        filters.size,
                        fragment.getString(R.string.general_filters_string_format)
                    )
                    val spannableString = SpannableString(text)
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the badge characters are shrunk
                    // to 85% of the button's text size.
                    spannableString.setSpan(RelativeSizeSpan(0.85f), 0, if (filters.size < 10) 5 else 6, 33)
                    val context = fragment.context
                    val circleBackgroundSpan = CircleBackgroundSpan()
                    // Without a context the circle span keeps its default colors.
                    if (context != null) {
                        circleBackgroundSpan.textColor = ViewUtils.resolveColor(context, R.attr.colorOnPrimary)
                        circleBackgroundSpan.backgroundColor = ViewUtils.resolveColor(context, R.attr.colorOnSurface)
                    }
                    spannableString.setSpan(circleBackgroundSpan, 0, if (filters.size < 10) 5 else 6, 33)
                    (fragment.requireBinding() as AthleticsFragmentBinding).fabOpenFilters.setText(spannableString)
                }
            }
        }
    }

    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> updateFilters(p0 as List<*>)
            // Reacts only to the athletics tab: shows the filter button when the section has items
            // (8 hides it), publishes those items as available filters and clears any applied
            // filter.
            1 -> {
                val state = p0 as DiningState
                if (state.tab == DiningTab.ATHLETICS) {
                    val fabOpenFilters: View = (fragment.requireBinding() as AthleticsFragmentBinding).fabOpenFilters
                    val filters = state.items
                    fabOpenFilters.visibility = if (!filters.isEmpty()) 0 else 8
                    val viewModel = fragment.viewModel
                    viewModel.availableFilters.value = filters
                    fragment.viewModel.applyFilters(emptyList<Any>())
                }
            }
            // The pair is (expanded, animate); when animate is true, the changes below run inside
            // a delayed transition on contentLayout so they animate.
            2 -> {
                val state = p0 as Pair<*, *>
                if (state.second as Boolean) {
                    TransitionManager.beginDelayedTransition((fragment.requireBinding() as AthleticsFragmentBinding).contentLayout)
                }
                val expanded = state.first as Boolean
                // Expects the toolbar's first child to contain an R.id.icon view; if it is
                // missing, the background steps are skipped.
                val iconView = (fragment.requireBinding() as AthleticsFragmentBinding).toolbar.getChildAt(0)
                    .findViewById<View>(R.id.icon)
                if (iconView != null) {
                    iconView.setBackgroundResource(R.drawable.circle)
                }
                val iconView2 = (fragment.requireBinding() as AthleticsFragmentBinding).toolbar.getChildAt(0)
                    .findViewById<View>(R.id.icon)
                val background: Drawable? = if (iconView2 != null) iconView2.background else null
                if (background != null) {
                    // Alpha is out of 255, so a collapsed bar keeps the circle at about 10%
                    // opacity.
                    background.alpha = if (expanded) 255 else 25
                }
                // Tints the first menu item's icon primary when expanded and on-surface otherwise;
                // the toolbar shadow below is shown only when expanded.
                val icon = (fragment.requireBinding() as AthleticsFragmentBinding).toolbar.menu.getItem(0).icon
                if (icon != null) {
                    val context = fragment.requireContext()
                    icon.setTint(ViewUtils.resolveColor(context, if (expanded) R.attr.colorPrimary else R.attr.colorOnSurface))
                }
                (fragment.requireBinding() as AthleticsFragmentBinding).toolbarShadow.visibility = if (expanded) 0 else 8
            }
            3 -> updateFilters(p0 as List<*>)
            4 -> handleEventAction(p0 as AthleticScore)
            5 -> handleEventAction(p0 as AthleticScore)
            else -> handleEventAction(p0 as AthleticScore)
        }
    }
}
