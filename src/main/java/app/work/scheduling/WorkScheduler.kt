package app.work.scheduling

/** The work manager (ThreadActionLambda's case 2 gets it for the thread screen's context). */
typealias WorkScheduler = androidx.work.WorkManager
