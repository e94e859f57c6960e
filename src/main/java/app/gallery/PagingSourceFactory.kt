/*
 * Runs one of many small screen actions as a zero-argument function, applying the action picked by
 * kind to a target cast to the type that kind expects. Many kinds read dependencies off the
 * target's sourceHolder, build a fresh paging or data source, put it in the holder's source slot
 * and return it. Other kinds trigger a load with a null argument, write a seen flag to shared
 * preferences, or return the parent fragment. invoke only delegates to dispatch, so the result
 * type changes with kind and the caller has to know which kind it built.
 */
package app.gallery

import androidx.navigation.fragment.findNavController
import android.app.Activity
import app.assets.FeedItemAssetLoader
import app.async.continuations.LoadPhotoCoroutine
import app.async.continuations.MenuSectionLoader
import app.streams.AttachmentViewModel
import app.calendar.events.CalendarEventsViewModel
import app.compat.ChatMapper
import app.coroutine.feed.NewsUseCase
import app.coroutine.sync.StaffPagingSource
import app.dining.section.SectionLoader
import app.documents.DownloadDocument
import app.events.EventsDataSource
import feed.paging.ValsaLinPagingSource
import app.feed.GetValsaLinHolder
import app.feed.GetValsaLinUseCase
import app.feed.SectionHolder
import app.forms.FormsPagingSource
import forms.FormMapper
import app.forms3.FormsListViewModel
import sytalix.details.FormV2ViewModel
import app.livefeed.LiveFeedPagingSource
import feed.live.LiveFeedSource
import app.livefeed.ui.LiveFeedViewModel
import app.logging.InternalLoggerWrapper
import app.news.NewsPagingSource
import news.list.NewsViewModel
import app.notifications.ClassInfoSource
import app.notifications.NotificationsPagingSource
import app.notifications.databinding.NotificationsViewModel
import app.school.usecase.CurrentSchoolHolder
import app.beltalia.BeltaLiaLoader
import app.schools.mapping.Mapper
import app.schoolsmenu.SchoolsMenuRepository
import app.sections.SectionPagingSource
import app.sectionsmenu.SectionsMenuPagingSource
import app.staff.StaffViewModel
import app.streams.StreamsDataSourceFactory
import app.ui.controls.NavigationViewModel
import athletics.data.AthleticsDataSource
import athletics.ui.AthleticsViewModel
import com.branelor.imageeditor.ImageEditorActivity
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.sytalix.details.FormV2DetailsFragment
import com.branelor.media.livefeed.ui.LiveFeedFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.notification.center.ui.NotificationCenterErrorDialog
import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet
import com.branelor.pbis.behavior.BehaviorActivityLogFragment
import com.branelor.pbis.behavior.StudentOverviewFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.MutableStateFlow
import locale.LocaleProvider

// Zero-argument callback shared by several screens; [kind] selects what is done with [target].
class PagingSourceFactory(val kind: Int, val target: Any) : Lambda<Any?>(0), () -> Any? {
    /**
     * Each branch casts target with as, so a target of the wrong type for its kind throws
     * ClassCastException; any kind below 0 or above 28 reaches the final branch.
     */
    private fun dispatch(): Any? = when (kind) {
        0 -> {
            val activity = target as Activity
            val intent = activity.intent
            // Three outcomes: a non-null intent with null extras throws the extras message; a null
            // intent leaves extras null and throws the Intent message below; otherwise the Bundle
            // is returned.
            val extras = if (intent != null) {
                intent.extras ?: throw IllegalStateException("Activity $activity has null extras in $intent")
            } else {
                null
            }
            extras ?: throw IllegalStateException("Activity $activity has a null Intent")
        }

        // Returns a String rather than Unit: for a package name a.b the result is
        // a.b.fileprovider.
        1 -> (target as ImageEditorActivity).applicationContext.packageName + ".fileprovider"
        2 -> {
            val dialog = target as DocumentsBottomSheetDialog
            // The dialog is dismissed before the action runs; if dialog is null only the action is
            // invoked.
            dialog.dialog?.dismiss()
            dialog.onAction.invoke(DownloadDocument(dialog.document))
            Unit
        }

        3 -> {
            val viewModel = target as AthleticsViewModel
            val gallery = viewModel.sourceHolder
            val feedItemAssetLoader = gallery.first as FeedItemAssetLoader
            val gyroKinematics = gallery.second as LocaleProvider
            val chatMapper = gallery.third as ChatMapper
            val arrayList = gallery.param as ArrayList<*>
            // An empty list becomes an empty string rather than [], while a list holding 1 and 2
            // becomes [1,2].
            val string = if (arrayList.isEmpty()) "" else arrayList.joinToString(",", "[", "]")
            val str = gallery.key as String
            val athleticsDataSource = AthleticsDataSource(feedItemAssetLoader, gyroKinematics, chatMapper, string, str)
            // Every call builds a new source and replaces whatever the holder held, and that same
            // instance is returned to the caller.
            gallery.source = athleticsDataSource
            athleticsDataSource
        }

        4 -> {
            val viewModel = target as GetValsaLinHolder
            val holder = viewModel.sourceHolder
            val useCase = holder.first as GetValsaLinUseCase
            val l = holder.param as Long
            val pagingSource = ValsaLinPagingSource(useCase, l)
            holder.source = pagingSource
            pagingSource
        }

        5 -> {
            val f = target as DiningFragment
            // Loads with a null argument and returns Unit; kinds 7, 11, 14 and 19 do the same on
            // their own screens.
            f.viewModel.load(null)
            Unit
        }

        6 -> {
            val featuredEventsHolder = target as SectionHolder
            val holder = featuredEventsHolder.sourceHolder
            val sectionLoader = holder.first as SectionLoader
            val localeProvider = holder.second as LocaleProvider
            val l = holder.third as Long
            val pagingSource = SectionPagingSource(sectionLoader, localeProvider, l)
            // Unlike the other source-building kinds, this one publishes the new source as the
            // value of a MutableStateFlow held in source, so that flow's collectors receive it.
            val sourceFlow = holder.source as MutableStateFlow<Any?>
            sourceFlow.value = pagingSource
            pagingSource
        }

        7 -> {
            (target as EventsFragment).viewModel.load(null)
            Unit
        }

        8 -> {
            val viewModel = target as CalendarEventsViewModel
            val gallery = viewModel.sourceHolder
            val beltaLiaLoader = gallery.first as BeltaLiaLoader
            val mapper = gallery.second as Mapper
            val gyroKinematics = gallery.third as LocaleProvider
            // Here key must be a String and param a Long, or the casts throw.
            val b = gallery.key as String
            val long = gallery.param as Long
            val eventsDataSource = EventsDataSource(beltaLiaLoader, mapper, gyroKinematics, b, long)
            gallery.source = eventsDataSource
            eventsDataSource
        }

        9 -> {
            val fragment = target as FormV2DetailsFragment
            val formV2DetailsViewModel = fragment.viewModel
            // Resets the view model first, then calls o on the fragment's NavController; the kind
            // returns Unit.
            formV2DetailsViewModel.reset()
            fragment.findNavController().o()
            Unit
        }

        10 -> {
            val viewModel = target as FormsListViewModel
            val holder = viewModel.sourceHolder
            val loadPhotoCoroutine = holder.first as LoadPhotoCoroutine
            val currentSchoolHolder = holder.second as CurrentSchoolHolder
            // param is read as a String for this source, where kinds 4, 12 and 15 read it as a
            // Long.
            val str = holder.param as String
            val pagingSource = FormsPagingSource(loadPhotoCoroutine, currentSchoolHolder, str)
            holder.source = pagingSource
            pagingSource
        }

        11 -> {
            val fragment = target as LiveFeedFragment
            val liveFeedViewModel = fragment.viewModel
            liveFeedViewModel.load(null)
            Unit
        }

        12 -> {
            val viewModel = target as LiveFeedViewModel
            val gallery = viewModel.sourceHolder
            val gyroKinematics = gallery.first as LiveFeedSource
            val appFeatureCheck = gallery.second as FormMapper
            val cluster = gallery.param as Long
            val liveFeedPagingSource = LiveFeedPagingSource(gyroKinematics, appFeatureCheck, cluster)
            gallery.source = liveFeedPagingSource
            liveFeedPagingSource
        }

        13 -> {
            val viewModel = target as FormV2ViewModel
            val gallery = viewModel.sourceHolder
            val currentSchoolHolder = gallery.first as SchoolsMenuRepository
            val sectionLoader = gallery.second as MenuSectionLoader
            val chatMapper = gallery.third as ChatMapper
            // This source is built from first, second and third alone; param and key are not read.
            val sectionsMenuPagingSource = SectionsMenuPagingSource(currentSchoolHolder, sectionLoader, chatMapper)
            gallery.source = sectionsMenuPagingSource
            sectionsMenuPagingSource
        }

        14 -> {
            (target as NewsFragment).viewModel.load(null)
            Unit
        }

        15 -> {
            val viewModel = target as NewsViewModel
            val gallery = viewModel.sourceHolder
            val newsUseCase = gallery.first as NewsUseCase
            val gyroKinematics = gallery.second as CurrentSchoolHolder
            val newsPagingSource = NewsPagingSource(newsUseCase, gyroKinematics, gallery.param as Long)
            gallery.source = newsPagingSource
            newsPagingSource
        }

        16 -> {
            val viewModel = target as NotificationsViewModel
            val gallery = viewModel.sourceHolder
            // The source is built and returned but, unlike the neighbouring kinds, is not stored
            // in the holder.
            NotificationsPagingSource(gallery.first as ClassInfoSource, gallery.second as LocaleProvider)
        }

        17 -> {
            val dialog = target as SchoolsMenuBottomSheetDialog
            // apply writes the flag asynchronously and returns Unit, which becomes this kind's
            // result; kind 18 records a different flag the same way.
            dialog.viewModel.settings.sharedPreferences.edit().putBoolean("select_your_schools_seen", true).apply()
        }

        18 -> {
            val fragment = target as SettingsFragment
            fragment.viewModel.settings.sharedPreferences.edit().putBoolean("configure_settings_seen", true).apply()
        }

        19 -> {
            val dialog = target as StaffFragment
            dialog.viewModel.load(null)
            Unit
        }

        20 -> {
            val viewModel = target as StaffViewModel
            val gallery = viewModel.sourceHolder
            val param = gallery.param
            val str = gallery.key
            val staffPagingSource = StaffPagingSource(gallery.first, gallery.second, gallery.third, param, str)
            gallery.source = staffPagingSource
            staffPagingSource
        }

        21 -> {
            val dialog = target as NotificationCenterErrorDialog
            // Kinds 21 to 25 return the parent fragment; requireParentFragment throws
            // IllegalStateException when there is no parent fragment.
            dialog.requireParentFragment()
        }

        22 -> {
            val fragment = target as NotificationCenterAnnouncementsFragment
            fragment.requireParentFragment()
        }

        23 -> {
            val dialog = target as NotificationCenterMessagesBottomSheet
            dialog.requireParentFragment()
        }

        24 -> {
            val fragment = target as BehaviorActivityLogFragment
            fragment.requireParentFragment()
        }

        25 -> {
            val fragment = target as StudentOverviewFragment
            fragment.requireParentFragment()
        }

        26 -> {
            val patternMatcher = target as StreamsFragment
            // Requests the permission with the fragment's context; requireContext throws
            // IllegalStateException if the fragment is not attached.
            patternMatcher.pushNotificationPermission.request(patternMatcher.requireContext())
            Unit
        }

        27 -> {
            val viewModel = target as AttachmentViewModel
            // The selected class id is read only after refreshState has run.
            viewModel.refreshState()
            val classId = viewModel.classState.selected.value.data.id
            val gallery = viewModel.sourceHolder
            // A changed id updates the holder and invalidates the previous source, if one exists;
            // an unchanged id skips both. Example: holder at class 5 with selection 7 sets classId
            // to 7 and invalidates the old source.
            if (gallery.classId != classId) {
                gallery.classId = classId
                gallery.source?.invalidate()
            }
            val param = gallery.param
            val currentClassId = gallery.classId
            val second = gallery.second
            val third = gallery.third
            val first = gallery.first
            // A new factory is built on every call, even when the id did not change, and it takes
            // the holder's values in the order second, third, first.
            val streamsDataSourceFactory = StreamsDataSourceFactory(second, third, first, param, currentClassId)
            gallery.source = streamsDataSourceFactory
            streamsDataSourceFactory
        }

        28 -> {
            val dialog = target as SelectionBottomSheetDialog
            val viewModel = dialog.viewModel
            val list = dialog.viewModel.items.value
            // A null items value is replaced by an empty list, so updateItems always receives a
            // non-null list.
            viewModel.updateItems(list ?: emptyList())
            Unit
        }

        else -> {
            // Fallback for every other kind: calls features and returns a wrapper around the view
            // model's internal logger.
            val viewModel = target as NavigationViewModel
            val internalLogger = viewModel.internalLogger
            viewModel.features()
            InternalLoggerWrapper(internalLogger)
        }
    }

    /**
     * As the Function0 entry point, it returns whatever the chosen branch produced: a source, a
     * String, a Bundle, a fragment or Unit.
     */
    override fun invoke(): Any? = dispatch()
}
