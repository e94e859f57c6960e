/*
 * Resume state for NotificationsSettingsViewModel.getCurrentLocaleCode. The value delivered to
 * invokeSuspend is stored in result before getCurrentLocaleCode runs again with this continuation
 * alone.
 */
package app.notifications.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForL extends ContinuationImpl {
    public int label;

    public Object result;

    public final NotificationsSettingsViewModel viewModel;

    public ContinuationForL(NotificationsSettingsViewModel notificationsSettingsViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = notificationsSettingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object code) {
        this.result = code;
        // The sign bit is set and the others kept, so label 1 gives -2147483647.
        label |= Integer.MIN_VALUE;
        return this.viewModel.getCurrentLocaleCode(this);
    }
}
