package app.valsalin

import com.branelor.media.combined.feed.ui.ValsaLinFragment

/** Loads the combined feed again from its first page (the school, and so its filters, changed). */
internal suspend fun reloadFeedJob(fragment: ValsaLinFragment) {
    fragment.adapter.refresh()
}
