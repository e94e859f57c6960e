package app.pririlor.flows;

import com.google.android.gms.internal.measurement.v1_2;

import app.classes.api.ClassesStateManager;
import hd.h0_2;
import navigation.HomeDestination;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Either switches the selected destination or, when it is already selected, runs StartupFlagSetter
 * instead of reselecting.
 */
public final class RoomsMenuSelector extends SuspendLambda implements Function2 {

    public final DashboardViewModel viewModel;

    public final HomeDestination destination;

    public RoomsMenuSelector(DashboardViewModel dashboardViewModel, HomeDestination homeDestination, Continuation continuation) {
        super(2, continuation);
        this.viewModel = dashboardViewModel;
        this.destination = homeDestination;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RoomsMenuSelector(this.viewModel, this.destination, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RoomsMenuSelector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        v1_2.y0(obj);
        DashboardViewModel dashboardViewModel = this.viewModel;
        ClassesStateManager classesStateManager = dashboardViewModel.classesRepository;
        HomeDestination homeDestination = classesStateManager.selectedDestination;
        HomeDestination homeDestination2 = this.destination;
        // This is an identity check, so an equal but distinct destination counts as a change. Two
        // nulls count as already selected.
        if (homeDestination == homeDestination2) {
            // Started on the view model's own scope, not on the scope this lambda runs in.
            v1_2.P(h0_2.D(dashboardViewModel), null, null, new StartupFlagSetter(dashboardViewModel, null), 3);
        } else {
            // Only reached when the destination differs, so an unchanged destination never
            // triggers selectDestination.
            classesStateManager.selectDestination(homeDestination2);
        }
        return Unit.INSTANCE;
    }
}
