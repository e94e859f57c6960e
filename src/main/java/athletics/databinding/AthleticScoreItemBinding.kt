package athletics.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import athletics.model.AthleticScore
import athletics.ui.AthleticsViewModel
import com.branelor.media.athletics.R

/**
 * Binding of one score of the athletics list (layout athletic_score_item): [athleticScore]'s
 * matchup, date, time and place; its title and score line are set by the adapter. The row's
 * buttons hand the score to [viewModel]: add to calendar, share, directions (ClickDispatcher
 * case 7, which stays out of the build with that R8-merged class).
 */
class AthleticScoreItemBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {
    val titleView: TextView = root.findViewById<TextView>(R.id.title_view)!!
    val subtitleView: TextView = root.findViewById<TextView>(R.id.subtitle_view)!!
    val childScoreTitle: TextView = root.findViewById<TextView>(R.id.child_score_title)!!
    val arrowImage: ImageView = root.findViewById<ImageView>(R.id.arrow_image)!!
    val participantsDataBlock: View = root.findViewById<View>(R.id.participants_data_block)!!
    val bAddToCalendar: View = root.findViewById<View>(R.id.b_add_to_calendar)!!
    private val dateView: TextView = root.findViewById<TextView>(R.id.date_view)!!
    private val locationView: TextView = root.findViewById<TextView>(R.id.location_view)!!
    var viewModel: AthleticsViewModel? = null

    var athleticScore: AthleticScore? = null
        set(value) {
            field = value
            childScoreTitle.text = value?.let { if (it.isMatchup) "${it.teamName} vs. ${it.opponentName}" else it.teamName }
            dateView.text = value?.let { "${it.date} | ${it.time}" }
            locationView.text = value?.location
            participantsDataBlock.visibility = if (value?.expanded == true) View.VISIBLE else View.GONE
            childScoreTitle.maxLines = if (value?.expanded == true) Int.MAX_VALUE else 2
            arrowImage.rotation = if (value?.expanded == true) 180f else 0f
            // DispatchRunnable kind 0: a matchup that wraps is shown on three lines, "team\nvs\nopponent".
            if (value != null && value.isMatchup) {
                childScoreTitle.post {
                    if (childScoreTitle.lineCount > 1) {
                        childScoreTitle.setText(String.format("%s\nvs\n%s", value.teamName, value.opponentName))
                        if (childScoreTitle.maxLines < 3) childScoreTitle.maxLines = 3
                    }
                }
            }
        }

    init {
        // ClickDispatcher case 7: the score is passed on even when null; only a missing view model
        // skips the click.
        bAddToCalendar.setOnClickListener { viewModel?.primaryScoreClick?.value = athleticScore }
        root.findViewById<View>(R.id.b_share)!!.setOnClickListener { viewModel?.secondaryScoreClick?.value = athleticScore }
        root.findViewById<View>(R.id.b_directions)!!.setOnClickListener { viewModel?.tertiaryScoreClick?.value = athleticScore }
    }

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AthleticScoreItemBinding =
            AthleticScoreItemBinding(inflater.inflate(R.layout.athletic_score_item, parent, attachToParent))
    }
}
