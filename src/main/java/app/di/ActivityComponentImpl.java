package app.di;

import app.assignment.PreviewGoogleClassroomFragmentComponent;
import app.assignment.SubmissionHistoryFragmentComponent;
import app.assignment.SubmitAssignmentFragmentComponent;
import app.assignment.ViewAssignmentFragmentComponent;

import com.branelor.media.athletics.ui.AthleticsFragment;
import com.branelor.media.athletics.ui.AthleticsFragment_GeneratedInjector;
import com.branelor.media.combined.feed.ui.ValsaLinFragment;
import com.branelor.media.combined.feed.ui.ValsaLinFragment_GeneratedInjector;
import com.branelor.media.home.ui.HomeFragment;
import com.branelor.media.home.ui.HomeFragment_GeneratedInjector;
import com.branelor.media.livefeed.ui.LiveFeedFragment;
import com.branelor.media.livefeed.ui.LiveFeedFragment_GeneratedInjector;
import com.branelor.media.dining.ui.DiningFragment;
import com.branelor.media.dining.ui.DiningFragment_GeneratedInjector;
import com.branelor.media.events.ui.EventsFragment;
import com.branelor.media.events.ui.EventsFragment_GeneratedInjector;
import com.branelor.media.menu.ui.SectionsMenuFragment;
import com.branelor.media.menu.ui.SectionsMenuFragment_GeneratedInjector;
import com.branelor.media.pages.ui.PagesFragment;
import com.branelor.media.pages.ui.PagesFragment_GeneratedInjector;
import com.branelor.media.news.ui.NewsFragment;
import com.branelor.media.news.ui.NewsFragment_GeneratedInjector;
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog;
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt's fragment component (one per fragment; built by the activity component,
 * app.di.ViewModelComponentImpl). A single instance serves as every listed injector interface, so
 * adding a screen means adding its interface here. It keeps the app component and the activity
 * component it was constructed with; fragments read the activity's bindings through
 * viewModelComponent.
 */
public final class ActivityComponentImpl implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
        app.pririlor.flows.FragmentInjector, app.survey.model.FragmentInjector, app.survey.model.DetailsFragmentInjector,
        app.forms3.FragmentInjector, app.notes.FragmentInjector, app.notes.DetailsFragmentInjector,
        app.notes.ListFragmentInjector, app.notes.DialogFragmentInjector, app.teachers.FragmentInjector,
        com.branelor.materials.documents.ui.DocumentsFragment_GeneratedInjector,
        com.branelor.materials.documents.ui.DocumentDetailsFragment_GeneratedInjector,
        com.branelor.materials.documents.ui.DocumentsBottomSheetDialog_GeneratedInjector,
        com.branelor.chat.ui.RecordAudioMessageFragment_GeneratedInjector,
        com.branelor.materials.documents.ui.DocumentPreviewFragment_GeneratedInjector,
        com.branelor.media.settings.ui.MessagesNotificationsFragment_GeneratedInjector,
        com.branelor.media.settings.ui.AnnouncementsNotificationsFragment_GeneratedInjector,
        com.branelor.media.settings.ui.ConsultTermsOfUseFragment_GeneratedInjector,
        app.notifications.settings.Listener,
        app.notifications.settings.TimezoneListFragmentComponent,
        app.notifications.settings.ParticipantNotFound,
        PreviewGoogleClassroomFragmentComponent, SubmissionHistoryFragmentComponent,
        SubmitAssignmentFragmentComponent, ViewAssignmentFragmentComponent, HomeFragment_GeneratedInjector,
        PagesFragment_GeneratedInjector, NewsFragment_GeneratedInjector,
        login.LoginFragmentComponent, login.StaffUserDialogComponent, login.TermsOfUseFragmentComponent,
        login.LanguageSelectionFragmentComponent, login.TranslationsOnboardingDialogFragmentComponent,
        signin.LoginPhoneFragmentComponent, signin.LoginUserPasswordFragmentComponent,
        SchoolsMenuBottomSheetDialog_GeneratedInjector, SectionsMenuFragment_GeneratedInjector,
        ValsaLinFragment_GeneratedInjector, LiveFeedFragment_GeneratedInjector, DiningFragment_GeneratedInjector,
        EventsFragment_GeneratedInjector, app.staff.StaffFragmentComponent, staff.StaffDetailBottomSheetComponent,
        AthleticsFragment_GeneratedInjector,
        com.branelor.rooms.streams.ui.StreamsFragment_GeneratedInjector,
        app.attachments.ui.ClassworkListFragmentInjector,
        com.branelor.chat.ui.MessagesListFragment_GeneratedInjector,
        com.branelor.chat.ui.ReportMessageFragment_GeneratedInjector,
        com.branelor.chat.ui.MessagesThreadFragment_GeneratedInjector,
        com.branelor.chat.ui.threadinfo.ThreadInfoFragment_GeneratedInjector,
        com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment_GeneratedInjector,
        com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog_GeneratedInjector,
        com.branelor.chat.ui.messageinfo.MessagesThreadDetailsFragment_GeneratedInjector,
        com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment_GeneratedInjector,
        com.branelor.attachments.AttachmentsBottomSheetDialog_GeneratedInjector,
        com.branelor.attachments.InsertLinkBottomSheetDialog_GeneratedInjector,
        com.branelor.attachments.GoogleDriveLinkBottomSheetDialog_GeneratedInjector,
        notificationcenter.NotificationCenterFragmentComponent,
        notificationcenter.NotificationCenterErrorDialogComponent,
        announcements.NotificationCenterAnnouncementsFragmentComponent,
        messages.NotificationCenterMessagesFragmentComponent, messages.NotificationCenterMessagesBottomSheetComponent,
        formsdi.RoomsFormsFragmentInjector, formsdi.RoomsPendingFormsFragmentInjector, formsdi.RoomsCompleteFormsFragmentInjector,
        formsdi.RoomsFormsDetailsFragmentInjector,
        com.branelor.media.forms.ui.FormsFragmentInjector,
        com.branelor.media.notifications.ui.NotificationsFragment_GeneratedInjector, GeneratedComponent {
    public final AppComponentImpl appComponent;
    public final ViewModelComponentImpl viewModelComponent;

    public ActivityComponentImpl(AppComponentImpl appComponentImpl, ViewModelComponentImpl viewModelComponentImpl) {
        this.appComponent = appComponentImpl;
        this.viewModelComponent = viewModelComponentImpl;
    }

    /** The home screen has no injected fields: its view models come from Hilt's factory. */
    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
    }

    /** The pages screen has no injected fields: its view model comes from Hilt's factory. */
    @Override
    public void injectPagesFragment(PagesFragment pagesFragment) {
    }

    /** Nor has the news screen. */
    @Override
    public void injectNewsFragment(NewsFragment newsFragment) {
    }

    /** The schools menu sheet has no injected fields: its view model is the activity's. */
    @Override
    public void injectSchoolsMenuBottomSheetDialog(SchoolsMenuBottomSheetDialog dialog) {
    }

    /** Nor has the sections menu. */
    @Override
    public void injectSectionsMenuFragment(SectionsMenuFragment sectionsMenuFragment) {
    }

    /** Nor has the combined feed. */
    @Override
    public void injectValsaLinFragment(ValsaLinFragment valsaLinFragment) {
    }

    /** Nor has the live feed. */
    @Override
    public void injectLiveFeedFragment(LiveFeedFragment liveFeedFragment) {
    }

    /** Nor has the dining screen. */
    @Override
    public void injectDiningFragment(DiningFragment diningFragment) {
    }

    /** Nor has the events screen. */
    @Override
    public void injectEventsFragment(EventsFragment eventsFragment) {
    }

    /** Nor has the athletics screen. */
    @Override
    public void injectAthleticsFragment(AthleticsFragment athleticsFragment) {
    }

    /** Nor has a school's notifications screen. */
    @Override
    public void injectNotificationsFragment(com.branelor.media.notifications.ui.NotificationsFragment notificationsFragment) {
    }

    /** Nor has the announcement detail sheet. */
    @Override
    public void injectAnnouncementDetailFragment(
            com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment fragment) {
    }

    /** The attachments sheet: its dispatchers and the app's preferences (the photos notice seen). */
    @Override
    public void injectAttachmentsBottomSheetDialog(com.branelor.attachments.AttachmentsBottomSheetDialog dialog) {
        dialog.dispatchers = new app.audio.DispatchersProvider();
        dialog.preferences = (app.prefs.SharedPreferencesManager) appComponent.sharedPreferences.get();
    }

    /** The push notification settings: the activity's PermissionChecker (the notifications permission). */
    @Override
    public void injectNotificationsSettingsFragment(com.branelor.media.settings.ui.NotificationsSettingsFragment fragment) {
        fragment.helper = (app.download.PermissionChecker) viewModelComponent.provider.get();
    }

    /** The documents options sheet: the activity's PermissionChecker (storage, before Android 11). */
    @Override
    public void injectDocumentsBottomSheetDialog(com.branelor.materials.documents.ui.DocumentsBottomSheetDialog dialog) {
        dialog.permissionsManager = (app.download.PermissionChecker) viewModelComponent.provider.get();
    }

    /** The chat's voice message recorder: the dispatchers its recorder writes the file on. */
    @Override
    public void injectRecordAudioMessageFragment(com.branelor.chat.ui.RecordAudioMessageFragment fragment) {
        fragment.dispatcher = new app.audio.DispatchersProvider();
    }

    /** The document preview: its download helper (the platform's DownloadManager). */
    @Override
    public void injectDocumentPreviewFragment(com.branelor.materials.documents.ui.DocumentPreviewFragment fragment) {
        fragment.downloadFileManager = new app.download.DownloadManagerHelper();
    }

    /** The link sheets have no injected fields. */
    @Override
    public void injectInsertLinkBottomSheetDialog(com.branelor.attachments.InsertLinkBottomSheetDialog dialog) {
    }

    @Override
    public void injectGoogleDriveLinkBottomSheetDialog(com.branelor.attachments.GoogleDriveLinkBottomSheetDialog dialog) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // A fragment's view models share the activity's keys and view-model component builder.
        return viewModelComponent.getHiltInternalFactoryFactory();
    }
}
