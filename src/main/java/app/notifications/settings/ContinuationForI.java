/*
 * Keeps the model and resume value of a suspended
 * NotificationSettingsViewModel.loadNotificationGroups call. invokeSuspend stores its argument in
 * result and calls loadNotificationGroups again with this as the only argument.
 */
package app.notifications.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForI extends ContinuationImpl {
    public int label;
    public NotificationSettingsViewModel model;

    public Object result;

    public final NotificationSettingsViewModel viewModel;

    public ContinuationForI(NotificationSettingsViewModel notificationSettingsViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = notificationSettingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label 2 becomes -2147483646, with only bit 31 added.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadNotificationGroups(this);
    }
}
