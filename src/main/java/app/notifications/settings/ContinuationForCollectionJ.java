/*
 * Keeps the groups, iterator, current item and model of a suspended
 * NotificationSettingsViewModel.syncSubscriptions call. invokeSuspend stores the resume value in
 * result and calls syncSubscriptions again with two nulls and this object.
 */
package app.notifications.settings;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForCollectionJ extends ContinuationImpl {
    public Object groups;
    public NotificationSettingsViewModel model;
    public int label;
    public Iterator iterator;
    public Object item;

    public final NotificationSettingsViewModel viewModel;

    public Object result;

    public ContinuationForCollectionJ(NotificationSettingsViewModel notificationSettingsViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = notificationSettingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Bit 31 is added while the rest of label stays, so label 1 gives -2147483647.
        label |= Integer.MIN_VALUE;

        return this.viewModel.syncSubscriptions(null, null, this);
    }
}
