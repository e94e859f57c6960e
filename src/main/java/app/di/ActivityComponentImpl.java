package app.di;

import K9.Listener;

import app.assignment.PreviewGoogleClassroomFragmentComponent;
import app.assignment.SubmissionHistoryFragmentComponent;
import app.assignment.SubmitAssignmentFragmentComponent;
import app.assignment.ViewAssignmentFragmentComponent;

/**
 * Activity-level component. A single instance serves as every listed injector interface, so adding
 * a screen means adding its interface here. It keeps the app and view-model components it was
 * constructed with.
 */
public final class ActivityComponentImpl implements T4.FragmentInjector, T4.DetailsFragmentInjector,
        T4.ListFragmentInjector, T4.DialogFragmentInjector, app.login.FragmentInjector, app.login.DetailsFragmentInjector,
        app.login.ListFragmentInjector, app.login.DialogFragmentInjector, app.login.BottomSheetInjector, app.screens.FragmentInjector,
        app.screens.DetailsFragmentInjector, R5.FragmentInjector, R5.DetailsFragmentInjector, R5.ListFragmentInjector,
        R5.DialogFragmentInjector, R5.BottomSheetInjector, U5.FragmentInjector, X5.FragmentInjector,
        app.chat.thread.FragmentInjector, app.pririlor.flows.FragmentInjector, app.attachments.ui.FragmentInjector, K6.FragmentInjector, P6.FragmentInjector,
        P6.DetailsFragmentInjector, P6.ListFragmentInjector, S6.FragmentInjector, app.pages.FragmentInjector,
        app.callbacks2.FragmentInjector, app.callbacks2.DetailsFragmentInjector, app.callbacks2.ListFragmentInjector, app.callbacks2.DialogFragmentInjector,
        A7.FragmentInjector, J7.FragmentInjector, R7.FragmentInjector, app.calendar.events.FragmentInjector, j8.FragmentInjector,
        app.survey.model.FragmentInjector, app.survey.model.DetailsFragmentInjector, app.forms3.FragmentInjector, G8.FragmentInjector,
        O8.FragmentInjector, S8.FragmentInjector, Z8.FragmentInjector, app.notifications.databinding.FragmentInjector, u9.FragmentInjector,
        A9.FragmentInjector, K9.FragmentInjector, K9.DetailsFragmentInjector, K9.ListFragmentInjector,
        K9.DialogFragmentInjector, Listener, K9.BottomSheetInjector, S9.FragmentInjector, app.views.FragmentInjector,
        X9.FragmentInjector, X9.DetailsFragmentInjector, app.panels.FragmentInjector, app.sections.FragmentInjector,
        app.sections.DetailsFragmentInjector, app.notes.FragmentInjector, app.notes.DetailsFragmentInjector,
        app.notes.ListFragmentInjector, app.notes.DialogFragmentInjector, app.teachers.FragmentInjector, Sa.FragmentInjector,
        Ua.FragmentInjector, PreviewGoogleClassroomFragmentComponent, SubmissionHistoryFragmentComponent,
        SubmitAssignmentFragmentComponent, ViewAssignmentFragmentComponent, app.viewmodel.FragmentViewModelEntry,
        app.component.InjectionComponent {
    public final AppComponentImpl appComponent;
    public final ViewModelComponentImpl viewModelComponent;

    public ActivityComponentImpl(AppComponentImpl appComponentImpl, ViewModelComponentImpl viewModelComponentImpl) {
        this.appComponent = appComponentImpl;
        this.viewModelComponent = viewModelComponentImpl;
    }
}
