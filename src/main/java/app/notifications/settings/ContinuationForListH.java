/*
 * Holds the items list, groups ArrayList and resume value of a suspended
 * NotificationSettingsViewModel.buildGroupItems call. invokeSuspend keeps the value in result and
 * calls buildGroupItems again with null and this object.
 */
package app.notifications.settings;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForListH extends ContinuationImpl {
    public List items;

    public int label;
    public final NotificationSettingsViewModel viewModel;

    public Object result;
    public ArrayList groups;

    public ContinuationForListH(NotificationSettingsViewModel notificationSettingsViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = notificationSettingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 is added, so label 0 becomes -2147483648.
        label |= Integer.MIN_VALUE;
        return this.viewModel.buildGroupItems(null, this);
    }
}
