/*
 * Suspend lambda that compares the repository's currently selected section with a requested
 * HomeDestination. If they are the same, it launches an unread-notification check in the view
 * model's scope. Otherwise it asks the ClassesStateManager to select the requested section. create
 * ignores its scope argument and copies only the view model and destination, so every run acts on
 * the pair given to the constructor.
 */
package app.pririlor.flows;


import app.classes.api.ClassesStateManager;
import androidx.lifecycle.ViewModelKt;
import app.classes.model.HomeDestination;

import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class RoomsMenuSelector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DashboardViewModel viewModel;

    public final HomeDestination destination;

    public RoomsMenuSelector(DashboardViewModel dashboardViewModel, HomeDestination homeDestination, Continuation continuation) {
        super(2, continuation);
        this.viewModel = dashboardViewModel;
        this.destination = homeDestination;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped because nothing in the body uses it.
        return new RoomsMenuSelector(this.viewModel, this.destination, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RoomsMenuSelector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DashboardViewModel dashboardViewModel = this.viewModel;
        ClassesStateManager classesStateManager = dashboardViewModel.getClassesRepository();
        HomeDestination homeDestination = classesStateManager.getSelectedSectionType();
        HomeDestination homeDestination2 = this.destination;
        // This is an identity comparison. For example, picking the section that is already
        // selected takes this branch and only checks notifications.
        if (homeDestination == homeDestination2) {
            // The job runs in the view model's scope rather than the caller's, and this lambda
            // returns without waiting for it.
            BuildersKt.launch(ViewModelKt.getViewModelScope(dashboardViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> StartupFlagSetterKt.checkForUnreadNotifications(dashboardViewModel, continuation));
        } else {
            // Only reached when the destination differs, so an unchanged destination never
            // triggers selectSection.
            classesStateManager.selectSection(homeDestination2);
        }
        return Unit.INSTANCE;
    }
}
