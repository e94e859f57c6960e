package app.ui.state;

/**
 * Base of the page-loading states of the in-app web view: {@link InitializingState},
 * {@link LoadingState} (with its progress) and {@link FinishedState}.
 */
public abstract class ActivityResumeCoroutine {
}
