/*
 * Turns a layout resource id plus its inflated root into the matching binding object for Android
 * data binding, and turns a root's tag back into a layout id. getDataBinder runs a chain of id
 * tests; once the id matches, the root's tag must equal that layout's "layout/<name>_0" literal,
 * or an IllegalArgumentException is thrown. getLayoutId is a separate chain over the same tag
 * literals, with the filters module's table read partway. No state is kept: each call builds a new
 * binding, and ids or tags outside the chains give null or 0.
 */
package com.branelor.app;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.CardBindingImpl;
import app.ui.binding.DetailBindingImpl;
import app.ui.binding.ItemBindingImpl;
import app.ui.binding.MainBindingImpl;
import app.ui.binding.NewsArticleItemBinding;
import app.news.NewsDetailBinding;
import app.news.NewsItemBinding;
import app.news.ToolbarBinding;
import app.livefeed.databinding.LiveFeedFragmentBinding;
import app.dining.databinding.DiningFragmentBinding;
import app.ui.web.ArticleWebBinding;
import app.documents.binding.ViewStateBinding;
import app.documents.binding.DocumentFileItemBinding2;
import app.documents.binding.DocumentFolderItemBindingImpl;
import app.documents.binding.DocumentOptionsItemBinding;
import app.documents.binding.DocumentDetailBinding;
import databinding.BreadCrumbBindingImpl;
import app.binding2.ListHeaderBinding;
import app.databinding.CalendarFragmentBindingImpl;
import databinding.AthleticsFragmentBinding;
import app.databinding2.ChatInputBindingImpl;
import app.databinding2.ItemCheckBindingImpl;
import app.databinding2.ItemCheckedBindingImpl;
import app.layout.feed.FilterBinding;

import com.branelor.media.menu.ui.databinding.MyOrganizationsMenuItemBinding;

import com.branelor.media.organization.ui.databinding.SchoolsMenuFavouriteItemBinding;
import com.branelor.media.organization.ui.databinding.SchoolsMenuItemBinding;

import databinding.ActivityMainBindingImpl;
import footers.FiltersFooterBinding;
import databinding.DialogInstructionBindingImpl;
import databinding.FragmentWebViewBinding;

/**
 * Maps the app's layouts to their bindings: activity_main (MainActivity) to
 * ActivityMainBindingImpl, fragment_home (HomeFragment) to MainBindingImpl, item_home_feed (a
 * home feed card) to CardBindingImpl and item_home_article (a news article's card) to
 * NewsArticleItemBinding, home_events_all_h45p0 (the last card of home's events carousel) to ItemBindingImpl,
 * item_home_event (an event card of home's carousel) to DetailBindingImpl, news_fragment
 * (NewsFragment) to ToolbarBinding, news_list_item (an article of the news list) to NewsItemBinding, news_details (an article's sheet) to
 * NewsDetailBinding, filters_dialog_done_button (the filters sheet's footer) to
 * FiltersFooterBinding, my_organizations_menu_item (the sections menu's organizations) to
 * MyOrganizationsMenuItemBinding, schools_menu_item and schools_menu_favourite_item (the schools
 * menu's rows) to their bindings, dialog_instruction (InstructionDialog) to
 * DialogInstructionBindingImpl, fragment_live_feed (LiveFeedFragment) to
 * LiveFeedFragmentBinding, fragment_dining (DiningFragment) to DiningFragmentBinding,
 * fragment_combined_feed (ValsaLinFragment) to FilterBinding,
 * selection_dialog (the selection sheet) to ChatInputBindingImpl and its rows
 * selection_dialog_list_item and selection_dialog_radio_list_item to ItemCheckedBindingImpl and
 * ItemCheckBindingImpl, fragment_athletics (AthleticsFragment) to AthleticsFragmentBinding, each
 * checked against the root's layout tag.
 * Also fragment_documents (DocumentsFragment) to ViewStateBinding, its rows document_file_row and
 * document_folder_item to DocumentFileItemBinding2 and DocumentFolderItemBindingImpl, its breadcrumb's
 * items_bread_crumb to BreadCrumbBindingImpl.
 * Also the documents' options sheet document_options to DocumentOptionsItemBinding, and the
 * details toolbar_file to DocumentDetailBinding, and the preview web_document to DocumentViewerBinding.
 * Also record_audio_h32audio (the chat's voice message recorder) to app.binding.AudioPlayerBindingImpl.
 * Also fragment_class_info (ClassInfoFragment) to app.ui.web.ArticleWebBinding, attachments_list_item (a post's
 * attachment row) to AttachmentItemBindingImpl, streams_fragment (StreamsFragment) to ListHeaderBinding,
 * fragment_web_view (WebViewFragment) to FragmentWebViewBinding.
 * Also attachments_bottom_sheet (the attachments sheet) to ButtonRowBindingImpl, insert_link_bottom_sheet
 * and drive_link_bottom_sheet (its link sheets) to EditFormBindingImpl and EditFieldBindingImpl; base_search (TimezoneListFragment) to SectionFeedBinding,
 * notifications_settings (NotificationsSettingsFragment) to ui.binding.SettingsBinding (on databinding.NotificationsSettingsBinding).
 * Also base_settings (SettingsFragment) to DetailBinding, and the e-mail notification screens'
 * messages_notifications_fragment and announcements_notifications_fragment to MessagesNotificationsFragmentBindingImpl.
 * Also messages_list_fragment (MessagesListFragment) to WaitListBindingImpl, its rows conversation_item_h32chat to TimeAgoBadgeBindingImpl.
 * Also report_message_h33report (ReportMessageFragment) to app.binding.FormBindingImpl.
 * Also chat_thread_h34thread (MessagesThreadFragment) to app.binding.ThreadHeaderBinding.
 * Also message_detail_h34opts (MessagesThreadDetailsFragment) to app.binding.MessageDetailBindingImpl, its rows participant to app.binding.ParticipantBinding.
 * Also thread_info_h34info (ThreadInfoFragment) to app.binding.AppBarCardListBindingImpl, its member rows recipient_item
 * to RecipientItemBindingImpl and the thread's file rows attachment_item_h34info to AttachmentItemBindingImpl2; the thread's
 * attachments recycler_toolbar (MessagesThreadAttachmentsFragment) to RecyclerToolbarBindingImpl.
 * Also the chat compose box's images attachment_image_h34thread (AttachmentItemAdapter) to app.binding.AttachmentItemBinding3.
 * Also the behavior screens: behavior_fragment (BehaviorFragment) to app.databinding3.TabPagerLayoutBinding,
 * student_overview_fragment and behavior_activity_log_fragment to databinding.RefreshListBinding, student_notes_fragment
 * to ConstraintListProgressBinding, its rows behavior_note_item_h36pbis to FormCardBinding, and the icon rows
 * behavior_class_item_h36pbis to ConstraintImageTextBinding.
 * Also submit_assignment_fragment (SubmitAssignmentFragment) to assignmentbinding.SubmitAssignmentFragmentBinding, its
 * question card have_question_view (HaveQuestionView) to databinding.HaveQuestionViewBinding.
 * Also view_assignment_fragment (ViewAssignmentFragment) to assignmentbinding.ViewAssignmentFragmentBinding and
 * preview_google_classroom_fragment (PreviewGoogleClassroomFragment) to assignmentbinding.PreviewGoogleClassroomFragmentBinding.
 * Also esignature_email_validation (ESignatureEmailValidationFragment) to app.ui.binding3.EmailLoginBinding.
 * Also notifications_fragment (NotificationsFragment, a school's notifications section) to
 * app.notifications.databinding.NotificationsFragmentBinding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Called with one inflated root and the id of the layout it came from. The id picks the
     * branch, and within it the tag decides between building the binding and throwing, so a wrong
     * tag never falls back to another layout. Layout ids are distinct resources, so at most one
     * branch can match and the order of the branches has no effect on the result.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag is read once and compared by equals on the literal's side, so a null tag, as on
        // a root not inflated through data binding, fails the check without a NullPointerException
        // and ends in the exception with "Received: null".
        Object tag = view.getTag();
        if (layoutId == R.layout.activity_main) {
            // Only the literal "layout/activity_main_0" is accepted; a tag with any other suffix
            // does not match.
            if ("layout/activity_main_0".equals(tag)) {
                // Five bindings here receive the DataBindingComponent along with the root: this
                // one and those of schools_menu_item, schools_menu_favourite_item,
                // dialog_instruction and items_bread_crumb. Every other branch gets no component,
                // so a component passed to this method does not reach them.
                return new ActivityMainBindingImpl(component, view);
            }
            // The message names the layout and echoes the tag received, e.g. "The tag for
            // activity_main is invalid. Received: layout/fragment_home_0"; this throw is reached
            // only after the id matched, so it means a root paired with the wrong id.
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // fragment_home and the home card layouts below get separate bindings, so a card root
        // handed in with the screen's id, or the reverse, is rejected by the tag check rather than
        // bound to the wrong class.
        if (layoutId == R.layout.fragment_home) {
            if ("layout/fragment_home_0".equals(tag)) {
                return new MainBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.item_home_feed) {
            if ("layout/item_home_feed_0".equals(tag)) {
                return new CardBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for item_home_feed is invalid. Received: " + tag);
        }
        // The tag check keeps an article card's root from being bound as a feed card: with the
        // item_home_feed id it throws, with the item_home_article id it builds
        // NewsArticleItemBinding.
        if (layoutId == R.layout.item_home_article) {
            if ("layout/item_home_article_0".equals(tag)) {
                return new NewsArticleItemBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_home_article is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.home_events_all_h45p0) {
            if ("layout/home_events_all_h45p0_0".equals(tag)) {
                return new ItemBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for home_events_all_h45p0 is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.item_home_event) {
            if ("layout/item_home_event_0".equals(tag)) {
                return new DetailBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for item_home_event is invalid. Received: " + tag);
        }
        // The binding class comes from the menu module's package while the id is this app's
        // R.layout entry; library layouts are merged into the app's resources, which lets one R
        // hold both.
        if (layoutId == R.layout.my_organizations_menu_item) {
            if ("layout/my_organizations_menu_item_0".equals(tag)) {
                return new MyOrganizationsMenuItemBinding(view);
            }
            throw new IllegalArgumentException("The tag for my_organizations_menu_item is invalid. Received: " + tag);
        }
        // FragmentWebViewBinding sits in the databinding package with ActivityMainBindingImpl and
        // DialogInstructionBindingImpl but, unlike them, is built without the component.
        if (layoutId == R.layout.fragment_web_view) {
            if ("layout/fragment_web_view_0".equals(tag)) {
                return new FragmentWebViewBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
        // The news screen, its list rows and an article's detail sheet are three ids and three
        // classes from app.news; each call returns a new instance, so a list row's binding belongs
        // to that row alone.
        if (layoutId == R.layout.news_fragment) {
            if ("layout/news_fragment_0".equals(tag)) {
                return new ToolbarBinding(view);
            }
            throw new IllegalArgumentException("The tag for news_fragment is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.news_list_item) {
            if ("layout/news_list_item_0".equals(tag)) {
                return new NewsItemBinding(view);
            }
            throw new IllegalArgumentException("The tag for news_list_item is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.news_details) {
            if ("layout/news_details_0".equals(tag)) {
                return new NewsDetailBinding(view);
            }
            throw new IllegalArgumentException("The tag for news_details is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.filters_dialog_done_button) {
            if ("layout/filters_dialog_done_button_0".equals(tag)) {
                return new FiltersFooterBinding(view);
            }
            throw new IllegalArgumentException("The tag for filters_dialog_done_button is invalid. Received: " + tag);
        }
        // Both schools menu rows pass the component; the favourite and plain rows are different
        // layouts, so a list that mixes them has to bind each row with the id it was inflated
        // from.
        if (layoutId == R.layout.schools_menu_item) {
            if ("layout/schools_menu_item_0".equals(tag)) {
                return new SchoolsMenuItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for schools_menu_item is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.schools_menu_favourite_item) {
            if ("layout/schools_menu_favourite_item_0".equals(tag)) {
                return new SchoolsMenuFavouriteItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for schools_menu_favourite_item is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.dialog_instruction) {
            if ("layout/dialog_instruction_0".equals(tag)) {
                return new DialogInstructionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_instruction is invalid. Received: " + tag);
        }
        // Unlike the other branches, the calendar binding is given children as well as the root:
        // eight views found by id under the root (app bar, calendar view, coordinator, toolbar,
        // events list, refresh layout, title and empty-results text), in the order its constructor
        // takes them. The lookups run only after the tag matched. findViewById gives null for an
        // id that is not under the root, and that null is passed on as is.
        if (layoutId == R.layout.fragment_calendar) {
            if ("layout/fragment_calendar_0".equals(tag)) {
                return new CalendarFragmentBindingImpl(view, view.findViewById(R.id.app_bar), view.findViewById(R.id.calendar_view),
                        view.findViewById(R.id.coordinator_layout), view.findViewById(R.id.toolbar), view.findViewById(R.id.rv_events_list),
                        view.findViewById(R.id.swipe_refresh), view.findViewById(R.id.title_text), view.findViewById(R.id.tv_events_empty_results));
            }
            throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.fragment_athletics) {
            if ("layout/fragment_athletics_0".equals(tag)) {
                return new AthleticsFragmentBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_athletics is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.fragment_live_feed) {
            if ("layout/fragment_live_feed_0".equals(tag)) {
                return new LiveFeedFragmentBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_live_feed is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.fragment_dining) {
            if ("layout/fragment_dining_0".equals(tag)) {
                return new DiningFragmentBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_dining is invalid. Received: " + tag);
        }
        // Named with its package app.bindings (plural), apart from app.binding, whose
        // AttachmentItemBindingImpl2 serves attachment_item_h34info further down; the two
        // attachment rows are different layouts with different bindings.
        if (layoutId == R.layout.attachments_list_item) {
            if ("layout/attachments_list_item_0".equals(tag)) {
                return new app.bindings.AttachmentItemBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for attachments_list_item is invalid. Received: " + tag);
        }
        // The documents screen, its file and folder rows, its options sheet, and the detail
        // toolbar and web preview further down each get their own class from
        // app.documents.binding, and none of them takes the component.
        if (layoutId == R.layout.fragment_documents) {
            if ("layout/fragment_documents_0".equals(tag)) {
                return new ViewStateBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_documents is invalid. Received: " + tag);
        }
        // File rows and folder rows of the documents list are separate layouts, so a list holding
        // both binds each row with its own id; passing the folder id for a file row's root throws.
        if (layoutId == R.layout.document_file_row) {
            if ("layout/document_file_row_0".equals(tag)) {
                return new DocumentFileItemBinding2(view);
            }
            throw new IllegalArgumentException("The tag for document_file_row is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.document_folder_item) {
            if ("layout/document_folder_item_0".equals(tag)) {
                return new DocumentFolderItemBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for document_folder_item is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.document_options) {
            if ("layout/document_options_0".equals(tag)) {
                return new DocumentOptionsItemBinding(view);
            }
            throw new IllegalArgumentException("The tag for document_options is invalid. Received: " + tag);
        }
        // base_search and notifications_settings bind to classes of the ui.binding package,
        // written with their package in the call; base_settings further down uses the same
        // package.
        if (layoutId == R.layout.base_search) {
            if ("layout/base_search_0".equals(tag)) {
                return new ui.binding.SectionFeedBinding(view);
            }
            throw new IllegalArgumentException("The tag for base_search is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.notifications_settings) {
            if ("layout/notifications_settings_0".equals(tag)) {
                return new ui.binding.SettingsBinding(view);
            }
            throw new IllegalArgumentException("The tag for notifications_settings is invalid. Received: " + tag);
        }
        // The document's detail toolbar and web preview sit apart from the other document
        // branches, after the settings ones, but build classes from the same package.
        if (layoutId == R.layout.toolbar_file) {
            if ("layout/toolbar_file_0".equals(tag)) {
                return new DocumentDetailBinding(view);
            }
            throw new IllegalArgumentException("The tag for toolbar_file is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.web_document) {
            if ("layout/web_document_0".equals(tag)) {
                return new app.documents.binding.DocumentViewerBinding(view);
            }
            throw new IllegalArgumentException("The tag for web_document is invalid. Received: " + tag);
        }
        // The voice recorder's layout binds from the root alone into app.binding, the package the
        // chat layouts further down share.
        if (layoutId == R.layout.record_audio_h32audio) {
            if ("layout/record_audio_h32audio_0".equals(tag)) {
                return new app.binding.AudioPlayerBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for record_audio_h32audio is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.items_bread_crumb) {
            if ("layout/items_bread_crumb_0".equals(tag)) {
                return new BreadCrumbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for items_bread_crumb is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.fragment_class_info) {
            if ("layout/fragment_class_info_0".equals(tag)) {
                return new ArticleWebBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_class_info is invalid. Received: " + tag);
        }
        // The class names here do not tell their packages: ListHeaderBinding is imported from
        // app.binding2 and ArticleWebBinding, used just above, from app.ui.web.
        if (layoutId == R.layout.streams_fragment) {
            if ("layout/streams_fragment_0".equals(tag)) {
                return new ListHeaderBinding(view);
            }
            throw new IllegalArgumentException("The tag for streams_fragment is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.fragment_combined_feed) {
            if ("layout/fragment_combined_feed_0".equals(tag)) {
                return new FilterBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_combined_feed is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.selection_dialog) {
            if ("layout/selection_dialog_0".equals(tag)) {
                return new ChatInputBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for selection_dialog is invalid. Received: " + tag);
        }
        // Note the pairing: selection_dialog_list_item gets ItemCheckedBindingImpl and
        // selection_dialog_radio_list_item gets ItemCheckBindingImpl, names that are easy to swap
        // when editing either row.
        if (layoutId == R.layout.selection_dialog_list_item) {
            if ("layout/selection_dialog_list_item_0".equals(tag)) {
                return new ItemCheckedBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for selection_dialog_list_item is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.selection_dialog_radio_list_item) {
            if ("layout/selection_dialog_radio_list_item_0".equals(tag)) {
                return new ItemCheckBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for selection_dialog_radio_list_item is invalid. Received: " + tag);
        }
        // The attachments sheet and its two link sheets build their classes from app.bindings,
        // each from its own root, so the insert-link and drive-link sheets get different classes.
        if (layoutId == R.layout.attachments_bottom_sheet) {
            if ("layout/attachments_bottom_sheet_0".equals(tag)) {
                return new app.bindings.ButtonRowBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for attachments_bottom_sheet is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.insert_link_bottom_sheet) {
            if ("layout/insert_link_bottom_sheet_0".equals(tag)) {
                return new app.bindings.EditFormBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for insert_link_bottom_sheet is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.drive_link_bottom_sheet) {
            if ("layout/drive_link_bottom_sheet_0".equals(tag)) {
                return new app.bindings.EditFieldBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for drive_link_bottom_sheet is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.base_settings) {
            if ("layout/base_settings_0".equals(tag)) {
                return new ui.binding.DetailBinding(view);
            }
            throw new IllegalArgumentException("The tag for base_settings is invalid. Received: " + tag);
        }
        // The chat thread screen, its options and participant rows, its info screen with recipient
        // and file rows, its attachments toolbar, the compose box's images, the report form and
        // the conversation list with its rows all build classes from app.binding, each from the
        // root alone.
        if (layoutId == R.layout.chat_thread_h34thread) {
            if ("layout/chat_thread_h34thread_0".equals(tag)) {
                return new app.binding.ThreadHeaderBinding(view);
            }
            throw new IllegalArgumentException("The tag for chat_thread_h34thread is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.message_detail_h34opts) {
            if ("layout/message_detail_h34opts_0".equals(tag)) {
                return new app.binding.MessageDetailBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for message_detail_h34opts is invalid. Received: " + tag);
        }
        // Each participant row's root is bound on its own, giving one ParticipantBinding per row.
        if (layoutId == R.layout.participant) {
            if ("layout/participant_0".equals(tag)) {
                return new app.binding.ParticipantBinding(view);
            }
            throw new IllegalArgumentException("The tag for participant is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.thread_info_h34info) {
            if ("layout/thread_info_h34info_0".equals(tag)) {
                return new app.binding.AppBarCardListBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for thread_info_h34info is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.attachment_item_h34info) {
            if ("layout/attachment_item_h34info_0".equals(tag)) {
                return new app.binding.AttachmentItemBindingImpl2(view);
            }
            throw new IllegalArgumentException("The tag for attachment_item_h34info is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.attachment_image_h34thread) {
            if ("layout/attachment_image_h34thread_0".equals(tag)) {
                return new app.binding.AttachmentItemBinding3(view);
            }
            throw new IllegalArgumentException("The tag for attachment_image_h34thread is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.recipient_item) {
            if ("layout/recipient_item_0".equals(tag)) {
                return new app.binding.RecipientItemBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for recipient_item is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.recycler_toolbar) {
            if ("layout/recycler_toolbar_0".equals(tag)) {
                return new app.binding.RecyclerToolbarBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for recycler_toolbar is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.report_message_h33report) {
            if ("layout/report_message_h33report_0".equals(tag)) {
                return new app.binding.FormBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for report_message_h33report is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.messages_list_fragment) {
            if ("layout/messages_list_fragment_0".equals(tag)) {
                return new app.binding.WaitListBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for messages_list_fragment is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.conversation_item_h32chat) {
            if ("layout/conversation_item_h32chat_0".equals(tag)) {
                return new app.binding.TimeAgoBadgeBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for conversation_item_h32chat is invalid. Received: " + tag);
        }
        // The messages and announcements e-mail notification screens share one binding class, so
        // that class has to fit both layouts' views; the tag check still holds each id to its own
        // tag, e.g. the announcements id with the messages tag throws.
        if (layoutId == R.layout.messages_notifications_fragment) {
            if ("layout/messages_notifications_fragment_0".equals(tag)) {
                return new ui.binding.MessagesNotificationsFragmentBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for messages_notifications_fragment is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.announcements_notifications_fragment) {
            if ("layout/announcements_notifications_fragment_0".equals(tag)) {
                return new ui.binding.MessagesNotificationsFragmentBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for announcements_notifications_fragment is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.behavior_fragment) {
            if ("layout/behavior_fragment_0".equals(tag)) {
                return new app.databinding3.TabPagerLayoutBinding(view);
            }
            throw new IllegalArgumentException("The tag for behavior_fragment is invalid. Received: " + tag);
        }
        // student_overview_fragment and behavior_activity_log_fragment both give a
        // RefreshListBinding, the same sharing as the notification screens above: one class for
        // two layouts, still told apart by their tags.
        if (layoutId == R.layout.student_overview_fragment) {
            if ("layout/student_overview_fragment_0".equals(tag)) {
                return new databinding.RefreshListBinding(view);
            }
            throw new IllegalArgumentException("The tag for student_overview_fragment is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.behavior_activity_log_fragment) {
            if ("layout/behavior_activity_log_fragment_0".equals(tag)) {
                return new databinding.RefreshListBinding(view);
            }
            throw new IllegalArgumentException("The tag for behavior_activity_log_fragment is invalid. Received: " + tag);
        }
        // The notes screen and its two row layouts bind into app.databinding3; the note card and
        // the icon row are separate ids, so a list showing both kinds binds each with its own.
        if (layoutId == R.layout.student_notes_fragment) {
            if ("layout/student_notes_fragment_0".equals(tag)) {
                return new app.databinding3.ConstraintListProgressBinding(view);
            }
            throw new IllegalArgumentException("The tag for student_notes_fragment is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.behavior_note_item_h36pbis) {
            if ("layout/behavior_note_item_h36pbis_0".equals(tag)) {
                return new app.databinding3.FormCardBinding(view);
            }
            throw new IllegalArgumentException("The tag for behavior_note_item_h36pbis is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.behavior_class_item_h36pbis) {
            if ("layout/behavior_class_item_h36pbis_0".equals(tag)) {
                return new app.databinding3.ConstraintImageTextBinding(view);
            }
            throw new IllegalArgumentException("The tag for behavior_class_item_h36pbis is invalid. Received: " + tag);
        }
        // ClassworkListBinding finds its views with !!, so a root that passes the tag check but
        // lacks one of those ids fails here with NullPointerException rather than with the tag
        // check's IllegalArgumentException.
        if (layoutId == R.layout.classwork_list_fragment) {
            if ("layout/classwork_list_fragment_0".equals(tag)) {
                return new classworkbinding.ClassworkListBinding(view);
            }
            throw new IllegalArgumentException("The tag for classwork_list_fragment is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.submission_history_fragment) {
            if ("layout/submission_history_fragment_0".equals(tag)) {
                return new databinding.SubmissionHistoryFragmentBinding(view);
            }
            throw new IllegalArgumentException("The tag for submission_history_fragment is invalid. Received: " + tag);
        }
        // The assignment screens (submit, view, Google Classroom preview) use classes from
        // assignmentbinding; the question card's layout, have_question_view, sits between them and
        // binds into databinding.
        if (layoutId == R.layout.submit_assignment_fragment) {
            if ("layout/submit_assignment_fragment_0".equals(tag)) {
                return new assignmentbinding.SubmitAssignmentFragmentBinding(view);
            }
            throw new IllegalArgumentException("The tag for submit_assignment_fragment is invalid. Received: " + tag);
        }
        // The e-signature e-mail check binds into app.ui.binding3, the same package as the
        // disclosure agreement's SettingsHeaderBinding further down.
        if (layoutId == R.layout.esignature_email_validation) {
            if ("layout/esignature_email_validation_0".equals(tag)) {
                return new app.ui.binding3.EmailLoginBinding(view);
            }
            throw new IllegalArgumentException("The tag for esignature_email_validation is invalid. Received: " + tag);
        }
        // have_question_view is a view's layout rather than a screen's, yet it is mapped the same
        // way: its root must carry the "layout/have_question_view_0" tag to be bound.
        if (layoutId == R.layout.have_question_view) {
            if ("layout/have_question_view_0".equals(tag)) {
                return new databinding.HaveQuestionViewBinding(view);
            }
            throw new IllegalArgumentException("The tag for have_question_view is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.view_assignment_fragment) {
            if ("layout/view_assignment_fragment_0".equals(tag)) {
                return new assignmentbinding.ViewAssignmentFragmentBinding(view);
            }
            throw new IllegalArgumentException("The tag for view_assignment_fragment is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.preview_google_classroom_fragment) {
            if ("layout/preview_google_classroom_fragment_0".equals(tag)) {
                return new assignmentbinding.PreviewGoogleClassroomFragmentBinding(view);
            }
            throw new IllegalArgumentException("The tag for preview_google_classroom_fragment is invalid. Received: " + tag);
        }
        // The room forms screens (all, details, pending, complete), the forms screen and the
        // version-two list bind from the root alone; the e-signature disclosure agreement between
        // them builds app.ui.binding3.SettingsHeaderBinding.
        if (layoutId == R.layout.rooms_forms_fragment) {
            if ("layout/rooms_forms_fragment_0".equals(tag)) {
                return new databinding.RoomsFormsFragmentBinding(view);
            }
            throw new IllegalArgumentException("The tag for rooms_forms_fragment is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.rooms_forms_details_fragment) {
            if ("layout/rooms_forms_details_fragment_0".equals(tag)) {
                return new databinding.RoomsFormsDetailsFragmentBinding(view);
            }
            throw new IllegalArgumentException("The tag for rooms_forms_details_fragment is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.forms_fragment) {
            if ("layout/forms_fragment_0".equals(tag)) {
                return new app.formsbinding.FormsFragmentBinding(view);
            }
            throw new IllegalArgumentException("The tag for forms_fragment is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.esignature_disclosure_agreement_fragment) {
            if ("layout/esignature_disclosure_agreement_fragment_0".equals(tag)) {
                return new app.ui.binding3.SettingsHeaderBinding(view);
            }
            throw new IllegalArgumentException("The tag for esignature_disclosure_agreement_fragment is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.rooms_pending_forms_fragment) {
            if ("layout/rooms_pending_forms_fragment_0".equals(tag)) {
                return new databinding.RoomsPendingFormsFragmentBinding(view);
            }
            throw new IllegalArgumentException("The tag for rooms_pending_forms_fragment is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.rooms_complete_forms_fragment) {
            if ("layout/rooms_complete_forms_fragment_0".equals(tag)) {
                return new databinding.RoomsCompleteFormsFragmentBinding(view);
            }
            throw new IllegalArgumentException("The tag for rooms_complete_forms_fragment is invalid. Received: " + tag);
        }
        // The version-two forms list builds formsbinding.FormsListBinding, a different package
        // from forms_fragment's app.formsbinding.
        if (layoutId == R.layout.forms_v2_list_fragment_v2list) {
            if ("layout/forms_v2_list_fragment_v2list_0".equals(tag)) {
                return new formsbinding.FormsListBinding(view);
            }
            throw new IllegalArgumentException("The tag for forms_v2_list_fragment_v2list is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.notifications_fragment) {
            if ("layout/notifications_fragment_0".equals(tag)) {
                return new app.notifications.databinding.NotificationsFragmentBinding(view);
            }
            throw new IllegalArgumentException("The tag for notifications_fragment is invalid. Received: " + tag);
        }
        // An id no branch matched gives null rather than an exception, so callers handle null,
        // e.g. for a layout that has no binding here.
        return null;
    }

    /**
     * The multi-root form answers null for every id and every array, so no layout here can be
     * bound from several roots; binding goes through the single-root method above.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Reverse lookup from a root's tag to its layout id. The first literal equal to the tag
     * returns that id; the tag literals are distinct, so order matters only around the filters
     * table. An unknown tag falls through to 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Home screen and its cards first, then the menu and news tags; each returns the same
        // R.layout id that getDataBinder tests against this tag.
        if ("layout/activity_main_0".equals(tag)) {
            return R.layout.activity_main;
        }
        if ("layout/fragment_home_0".equals(tag)) {
            return R.layout.fragment_home;
        }
        if ("layout/item_home_feed_0".equals(tag)) {
            return R.layout.item_home_feed;
        }
        if ("layout/item_home_article_0".equals(tag)) {
            return R.layout.item_home_article;
        }
        if ("layout/home_events_all_h45p0_0".equals(tag)) {
            return R.layout.home_events_all_h45p0;
        }
        if ("layout/item_home_event_0".equals(tag)) {
            return R.layout.item_home_event;
        }
        if ("layout/my_organizations_menu_item_0".equals(tag)) {
            return R.layout.my_organizations_menu_item;
        }
        if ("layout/news_fragment_0".equals(tag)) {
            return R.layout.news_fragment;
        }
        if ("layout/news_list_item_0".equals(tag)) {
            return R.layout.news_list_item;
        }
        if ("layout/news_details_0".equals(tag)) {
            return R.layout.news_details;
        }
        // The filters sheet's layouts by their tags: its module's table.
        Object filtersLayoutId = app.layout.filters.FiltersLayoutIds.layoutIds.get(tag);
        // A tag the table holds returns its value unboxed from Integer; a miss is null and the
        // chain goes on. Because this runs before the tags below, an entry here for one of them
        // would take precedence over its literal.
        if (filtersLayoutId != null) {
            return (Integer) filtersLayoutId;
        }
        if ("layout/schools_menu_item_0".equals(tag)) {
            return R.layout.schools_menu_item;
        }
        if ("layout/schools_menu_favourite_item_0".equals(tag)) {
            return R.layout.schools_menu_favourite_item;
        }
        if ("layout/dialog_instruction_0".equals(tag)) {
            return R.layout.dialog_instruction;
        }
        // Calendar, athletics, live feed and combined feed tags come together here;
        // fragment_calendar's id is the one whose branch also looks up the calendar's child views.
        if ("layout/fragment_calendar_0".equals(tag)) {
            return R.layout.fragment_calendar;
        }
        if ("layout/fragment_athletics_0".equals(tag)) {
            return R.layout.fragment_athletics;
        }
        if ("layout/fragment_live_feed_0".equals(tag)) {
            return R.layout.fragment_live_feed;
        }
        if ("layout/fragment_combined_feed_0".equals(tag)) {
            return R.layout.fragment_combined_feed;
        }
        if ("layout/selection_dialog_0".equals(tag)) {
            return R.layout.selection_dialog;
        }
        if ("layout/selection_dialog_list_item_0".equals(tag)) {
            return R.layout.selection_dialog_list_item;
        }
        if ("layout/selection_dialog_radio_list_item_0".equals(tag)) {
            return R.layout.selection_dialog_radio_list_item;
        }
        if ("layout/attachments_bottom_sheet_0".equals(tag)) {
            return R.layout.attachments_bottom_sheet;
        }
        if ("layout/insert_link_bottom_sheet_0".equals(tag)) {
            return R.layout.insert_link_bottom_sheet;
        }
        if ("layout/drive_link_bottom_sheet_0".equals(tag)) {
            return R.layout.drive_link_bottom_sheet;
        }
        if ("layout/base_search_0".equals(tag)) {
            return R.layout.base_search;
        }
        if ("layout/record_audio_h32audio_0".equals(tag)) {
            return R.layout.record_audio_h32audio;
        }
        if ("layout/chat_thread_h34thread_0".equals(tag)) {
            return R.layout.chat_thread_h34thread;
        }
        if ("layout/thread_info_h34info_0".equals(tag)) {
            return R.layout.thread_info_h34info;
        }
        if ("layout/attachment_item_h34info_0".equals(tag)) {
            return R.layout.attachment_item_h34info;
        }
        if ("layout/attachment_image_h34thread_0".equals(tag)) {
            return R.layout.attachment_image_h34thread;
        }
        if ("layout/recipient_item_0".equals(tag)) {
            return R.layout.recipient_item;
        }
        if ("layout/recycler_toolbar_0".equals(tag)) {
            return R.layout.recycler_toolbar;
        }
        if ("layout/report_message_h33report_0".equals(tag)) {
            return R.layout.report_message_h33report;
        }
        if ("layout/message_detail_h34opts_0".equals(tag)) {
            return R.layout.message_detail_h34opts;
        }
        if ("layout/participant_0".equals(tag)) {
            return R.layout.participant;
        }
        // Here notifications_settings comes after the chat tags, while getDataBinder tests its id
        // before them; each tag matches one literal, so the order changes no result.
        if ("layout/notifications_settings_0".equals(tag)) {
            return R.layout.notifications_settings;
        }
        if ("layout/base_settings_0".equals(tag)) {
            return R.layout.base_settings;
        }
        // Two tags, two ids: the messages and announcements notification screens stay distinct
        // here even though getDataBinder builds one class for both.
        if ("layout/messages_notifications_fragment_0".equals(tag)) {
            return R.layout.messages_notifications_fragment;
        }
        if ("layout/announcements_notifications_fragment_0".equals(tag)) {
            return R.layout.announcements_notifications_fragment;
        }
        // The behavior tags map to the ids whose branches build the behavior bindings;
        // student_overview_fragment and behavior_activity_log_fragment are two tags giving two
        // ids, though both ids build the same class.
        if ("layout/behavior_fragment_0".equals(tag)) {
            return R.layout.behavior_fragment;
        }
        if ("layout/student_overview_fragment_0".equals(tag)) {
            return R.layout.student_overview_fragment;
        }
        if ("layout/behavior_activity_log_fragment_0".equals(tag)) {
            return R.layout.behavior_activity_log_fragment;
        }
        if ("layout/student_notes_fragment_0".equals(tag)) {
            return R.layout.student_notes_fragment;
        }
        if ("layout/behavior_note_item_h36pbis_0".equals(tag)) {
            return R.layout.behavior_note_item_h36pbis;
        }
        if ("layout/behavior_class_item_h36pbis_0".equals(tag)) {
            return R.layout.behavior_class_item_h36pbis;
        }
        // The classwork, submission history and assignment tags; each id returned here is the one
        // getDataBinder checks against this same tag.
        if ("layout/classwork_list_fragment_0".equals(tag)) {
            return R.layout.classwork_list_fragment;
        }
        if ("layout/submission_history_fragment_0".equals(tag)) {
            return R.layout.submission_history_fragment;
        }
        if ("layout/submit_assignment_fragment_0".equals(tag)) {
            return R.layout.submit_assignment_fragment;
        }
        if ("layout/have_question_view_0".equals(tag)) {
            return R.layout.have_question_view;
        }
        if ("layout/view_assignment_fragment_0".equals(tag)) {
            return R.layout.view_assignment_fragment;
        }
        if ("layout/preview_google_classroom_fragment_0".equals(tag)) {
            return R.layout.preview_google_classroom_fragment;
        }
        if ("layout/esignature_email_validation_0".equals(tag)) {
            return R.layout.esignature_email_validation;
        }
        if ("layout/notifications_fragment_0".equals(tag)) {
            return R.layout.notifications_fragment;
        }
        // 0 means no layout is known for the tag; no R.layout id is 0.
        return 0;
    }

    /**
     * No names are given for binding variable ids: any id returns null, in line with bindings such
     * as ClassworkListBinding that accept no variables.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
