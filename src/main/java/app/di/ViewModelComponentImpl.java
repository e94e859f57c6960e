/*
 * Ties one activity's injection to the shared app graph. Activities are filled from the app
 * component plus one PermissionChecker cached per activity component, and that same checker
 * reaches every fragment component built through FragmentBuilder. For view models,
 * getHiltInternalFactoryFactory pairs the set of view-model class names with a view-model
 * component builder, so Hilt can tell which classes it creates itself. IndexedProvider produces
 * the scoped bindings by id, and DoubleCheck keeps the first result for the life of this
 * component.
 */
package app.di;

import androidx.fragment.app.Fragment;

import app.download.PermissionChecker;
import app.flags.FlagSyncRepository;

import badges.graphql.BadgesNotifier;

import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.main.activity.MainActivity_GeneratedInjector;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Hilt's activity component (one per activity instance; built by ActivityRetainedComponentImpl).
 * It injects the activities, hands out the view-model keys and the view-model component builder
 * (HiltViewModelComponentImpl.Builder), and builds the fragment component (ActivityComponentImpl)
 * of each fragment. It keeps the app and retained components it was built from.
 */
public final class ViewModelComponentImpl implements ActivityComponent, MainActivity_GeneratedInjector,
        com.branelor.imageeditor.ImageEditorActivity_GeneratedInjector,
        DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Passed to each FragmentBuilder, so fragment components refer back to this exact activity
     * component and its cached PermissionChecker.
     */
    public final ViewModelComponentImpl self = this;
    /**
     * Source of the app-wide singletons read in injectMainActivity and passed on to every builder
     * this component creates.
     */
    public final AppComponentImpl appComponent;
    /**
     * Handed to every view-model component builder, so this activity's view models resolve against
     * its retained component.
     */
    public final ActivityRetainedComponentImpl retainedComponent;
    /** The activity-scoped PermissionChecker (id 0); fragments read it as viewModelComponent.provider. */
    public final Provider<Object> provider;

    /**
     * Both components are stored before the provider is created. The provider receives this partly
     * built object but only keeps the reference, so no field is read before the constructor ends.
     */
    public ViewModelComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.appComponent = appComponentImpl;
        this.retainedComponent = activityRetainedComponentImpl;
        // DoubleCheck makes IndexedProvider run once: the first get() creates the
        // PermissionChecker, and later calls, from the activity or its fragments, return that same
        // object.
        this.provider = DoubleCheck.provider(new IndexedProvider(appComponentImpl, this, 0));
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
        // The activity receives the same cached checker that this activity's fragments later read
        // through provider.
        mainActivity.permissionsManager = (PermissionChecker) provider.get();
        // The remaining fields come straight from app-level providers and are not scoped to this
        // activity.
        mainActivity.badgesNotifier = (BadgesNotifier) appComponent.badgesNotifier.get();
        mainActivity.remoteConfig = (FlagSyncRepository) appComponent.flagSyncRepository.get();
        mainActivity.clientId = (Integer) appComponent.intConfig.get();
    }

    /** The image editor: its dispatchers. */
    @Override
    public void injectImageEditorActivity(com.branelor.imageeditor.ImageEditorActivity activity) {
        // A new DispatchersProvider on each injection; nothing is cached for it.
        activity.dispatchers = new app.audio.DispatchersProvider();
    }

    /**
     * Builds a new factory factory on each call, with a freshly built key map and a new view-model
     * component builder.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The factory shares this component's app and retained components, so the view models it
        // creates resolve against the same graph.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Each call returns a new builder; the components it builds use the app and retained
        // components, not this activity component.
        return new HiltViewModelComponentImpl.Builder(appComponent, retainedComponent);
    }

    /**
     * The classes of the @HiltViewModel view models. Hilt's factory builds a class named here
     * through the view-model component; any other class goes to the activity's default factory.
     * Keys still in the shrinker's short form ("Ua.h") stand for view models not built yet.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // The capacity of 55 equals the number of put() calls below. Keep both in step when adding
        // or removing keys.
        ImmutableMap.Builder<String, Boolean> mapBuilder = ImmutableMap.builderWithExpectedSize(55);

        // Every key maps to this same value.
        Boolean trueValue = Boolean.TRUE;

        // ImmutableMap rejects a key put twice when build() runs, so adding a class name that is
        // already listed makes this method throw instead of silently overwriting it.
        mapBuilder.put("Ua.h", trueValue);
        mapBuilder.put("K9.c", trueValue);
        mapBuilder.put("A7.k", trueValue);
        mapBuilder.put("T4.a", trueValue);
        mapBuilder.put("T4.K", trueValue);
        mapBuilder.put("fa.s", trueValue);
        mapBuilder.put("ta.i", trueValue);
        mapBuilder.put("h6.r", trueValue);
        mapBuilder.put("J7.n", trueValue);
        mapBuilder.put("K9.j", trueValue);
        mapBuilder.put("R7.k", trueValue);
        mapBuilder.put("q7.f", trueValue);
        mapBuilder.put("q7.q", trueValue);
        mapBuilder.put("q7.U", trueValue);
        mapBuilder.put("m8.l", trueValue);
        mapBuilder.put("b8.k", trueValue);
        mapBuilder.put("m8.V", trueValue);
        mapBuilder.put("x8.l", trueValue);
        mapBuilder.put("j8.r", trueValue);
        mapBuilder.put("G8.q", trueValue);
        mapBuilder.put("Y6.w", trueValue);
        mapBuilder.put("a5.o", trueValue);
        mapBuilder.put("O8.j", trueValue);
        mapBuilder.put("a5.a0", trueValue);
        // Readable names are matched exactly against a view model's fully qualified class name, so
        // a renamed class needs its entry renamed too.
        mapBuilder.put("main.MainViewModel", trueValue);
        mapBuilder.put("app.home.feed.ValsaLinViewModel", trueValue);
        mapBuilder.put("app.login.LoginViewModel", trueValue);
        mapBuilder.put("login.TermsOfUseViewModel", trueValue);
        mapBuilder.put("auth.LoginFlowViewModel", trueValue);
        mapBuilder.put("app.login.LanguageViewModel", trueValue);
        mapBuilder.put("app.login.DefaultLocaleProvider", trueValue);
        mapBuilder.put("sytalix.details.FormV2ViewModel", trueValue);
        mapBuilder.put("app.media.pages.PagesViewModel", trueValue);
        mapBuilder.put("news.list.NewsViewModel", trueValue);
        mapBuilder.put("ui.schoolsmenu.SchoolsMenuViewModel", trueValue);
        mapBuilder.put("app.valsalin.ValsaLinViewModel", trueValue);
        mapBuilder.put("selection.SelectionViewModel", trueValue);
        mapBuilder.put("app.livefeed.ui.LiveFeedViewModel", trueValue);
        mapBuilder.put("app.staff.StaffViewModel", trueValue);
        mapBuilder.put("app.dining.ui.DiningViewModel", trueValue);
        mapBuilder.put("app.calendar.events.CalendarEventsViewModel", trueValue);
        mapBuilder.put("athletics.ui.AthleticsViewModel", trueValue);
        mapBuilder.put("app.teachers.ClassInfoViewModel", trueValue);
        mapBuilder.put("app.callbacks2.DocumentFoldersViewModel", trueValue);
        mapBuilder.put("app.callbacks2.DocumentDetailsViewModel", trueValue);
        mapBuilder.put("app.callbacks2.DocumentPreviewViewModel", trueValue);
        mapBuilder.put("app.notification.binding.NotificationCenterViewModel", trueValue);
        mapBuilder.put("app.streams.AttachmentViewModel", trueValue);
        mapBuilder.put("app.pririlor.flows.DashboardViewModel", trueValue);
        mapBuilder.put("app.notifications.settings.NotificationsSettingsViewModel", trueValue);
        mapBuilder.put("app.notifications.settings.ChatEmailEnabledViewModel", trueValue);
        mapBuilder.put("app.notifications.settings.NotificationSettingsViewModel2", trueValue);
        mapBuilder.put("app.chat.messages.ReportMessageViewModel", trueValue);
        mapBuilder.put("app.chat.messages.ReportMessageFormViewModel", trueValue);
        mapBuilder.put("app.chat.messages.MessagesViewModel", trueValue);
        mapBuilder.put("app.chat.thread.ChatThreadViewModel", trueValue);
        mapBuilder.put("chat.viewmodel.RemoveFlagViewModel", trueValue);
        mapBuilder.put("app.attachments.ThreadDetailsViewModel", trueValue);
        mapBuilder.put("app.chat.messages.RecipientsViewModel", trueValue);
        mapBuilder.put("app.assignment.AssignmentViewModel", trueValue);
        mapBuilder.put("app.forms.RoomsFormsViewModel", trueValue);
        mapBuilder.put("app.forms3.FormsListViewModel", trueValue);
        mapBuilder.put("com.branelor.media.forms.ui.FormsViewModel", trueValue);
        mapBuilder.put("app.forms.coroutines.FormDetailsViewModel", trueValue);
        mapBuilder.put("app.survey.model.ESignatureEmailValidationViewModel", trueValue);
        mapBuilder.put("app.survey.model.FormV2ViewModel", trueValue);
        mapBuilder.put("app.announcements.detail.AnnouncementDetailViewModel", trueValue);
        mapBuilder.put("app.attachments.coroutines.AttachmentPickerViewModel", trueValue);
        mapBuilder.put("app.imageedit.ImageEditorViewModel", trueValue);
        mapBuilder.put("app.notifications.settings.TimeZoneViewModel", trueValue);
        mapBuilder.put("app.notifications.settings.NotificationSettingsViewModel", trueValue);
        mapBuilder.put("app.chat.messages.AudioRecorderViewModel", trueValue);
        mapBuilder.put("app.notes.StudentNotesViewModel", trueValue);
        mapBuilder.put("app.attachments.ui.ClassworkViewModel", trueValue);
        mapBuilder.put("app.assignment.SubmissionHistoryViewModel", trueValue);
        mapBuilder.put("app.notifications.databinding.NotificationsViewModel", trueValue);
        mapBuilder.put("R5.v", trueValue);
        mapBuilder.put("K9.n", trueValue);
        mapBuilder.put("U5.v", trueValue);
        mapBuilder.put("X5.h", trueValue);
        mapBuilder.put("R5.W", trueValue);
        mapBuilder.put("R5.i1", trueValue);
        mapBuilder.put("Z8.n", trueValue);
        mapBuilder.put("X9.r", trueValue);
        mapBuilder.put("h9.i", trueValue);
        mapBuilder.put("K9.K", trueValue);
        mapBuilder.put("A9.G", trueValue);
        mapBuilder.put("S6.J", trueValue);
        mapBuilder.put("P6.w", trueValue);
        mapBuilder.put("e6.Y", trueValue);
        mapBuilder.put("u9.m", trueValue);
        mapBuilder.put("S8.v", trueValue);
        mapBuilder.put("K9.p0", trueValue);
        mapBuilder.put("v6.E", trueValue);
        mapBuilder.put("S9.q", trueValue);
        mapBuilder.put("Sa.y", trueValue);
        mapBuilder.put("fb.s", trueValue);
        mapBuilder.put("fb.Q", trueValue);
        mapBuilder.put("a5.t0", trueValue);
        mapBuilder.put("b6.u", trueValue);
        mapBuilder.put("K9.y0", trueValue);
        mapBuilder.put("a5.L0", trueValue);
        mapBuilder.put("K6.n", trueValue);

        // LazyClassKeyMap lets callers look up by Class while storing only names, so the
        // view-model classes need not be loaded to build this map; a lookup compares the class's
        // name with these keys.
        return LazyClassKeyMap.of(mapBuilder.build());
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // A new builder for each fragment; the fragment itself is set afterwards through
        // fragment().
        return new FragmentBuilder(appComponent, self);
    }

    /** Builds the fragment component (ActivityComponentImpl) of one fragment. */
    public static final class FragmentBuilder implements FragmentComponentBuilder {
        public final AppComponentImpl appComponent;
        /**
         * The activity component whose cached PermissionChecker the fragment component will read.
         */
        public final ViewModelComponentImpl activityComponent;
        public Fragment fragment;

        /**
         * Captures both components at creation; nothing in the builder changes them later.
         */
        public FragmentBuilder(AppComponentImpl appComponentImpl, ViewModelComponentImpl viewModelComponentImpl) {
            this.appComponent = appComponentImpl;
            this.activityComponent = viewModelComponentImpl;
        }

        /**
         * Returns this builder so Hilt can chain fragment() and build().
         */
        @Override
        public FragmentBuilder fragment(Fragment fragment) {
            // A null fragment fails here with a NullPointerException.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            // Throws an IllegalStateException when fragment() was never called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            // The fragment is checked but not stored; the new component gets only the app and
            // activity components, so sibling fragments of one activity see the same
            // activity-scoped bindings.
            return new ActivityComponentImpl(appComponent, activityComponent);
        }
    }

    /** Builds this component's scoped bindings by id; id 0 is the activity's PermissionChecker. */
    public static final class IndexedProvider implements Provider<Object> {
        public final AppComponentImpl appComponent;
        public final ViewModelComponentImpl activityComponent;
        /**
         * Selects the binding to build; only id 0 exists.
         */
        public final int id;

        public IndexedProvider(AppComponentImpl appComponentImpl, ViewModelComponentImpl viewModelComponentImpl, int id) {
            this.appComponent = appComponentImpl;
            this.activityComponent = viewModelComponentImpl;
            this.id = id;
        }

        /**
         * Called through DoubleCheck, so for id 0 it runs at most once per activity component.
         */
        @Override
        public Object get() {
            if (id == 0) {
                // A new checker on each call. Sharing comes only from the DoubleCheck wrapper in
                // the constructor, so calling get() on an unwrapped IndexedProvider would give a
                // different checker each time.
                return new PermissionChecker();
            }
            // Any id other than 0 is a wiring error and fails with an AssertionError carrying the
            // id.
            throw new AssertionError(id);
        }
    }
}
