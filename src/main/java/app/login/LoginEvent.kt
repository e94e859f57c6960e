package app.login

/**
 * One-shot event sent from the sign-in view models to their screen (e.g. HideDialogEvent).
 */
interface LoginEvent
