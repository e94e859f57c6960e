/*
 * Runs as a two-argument suspend block that copies an incoming String into the view model's
 * searchQuery LiveData without suspending. create binds the first argument to a new instance's
 * value, and invoke drives that instance with Unit.
 */
package app.notifications.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


public final class SearchQueryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NotificationSettingsViewModel viewModel;

    public Object value;

    public SearchQueryCoroutine(NotificationSettingsViewModel notificationSettingsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = notificationSettingsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SearchQueryCoroutine searchQueryCoroutine = new SearchQueryCoroutine(this.viewModel, continuation);
        searchQueryCoroutine.value = obj;
        return searchQueryCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-String first argument fails this cast. A null passes and is later set as the
        // query.
        SearchQueryCoroutine searchQueryCoroutine = (SearchQueryCoroutine) create((String) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        searchQueryCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in rethrows here, so no query is written.
        ResultKt.throwOnFailure(obj);
        String searchQuery = (String) this.value;
        // LiveData.setValue must run on the main thread, so this block has to be collected there.
        this.viewModel.searchQuery.setValue(searchQuery);
        return Unit.INSTANCE;
    }
}
