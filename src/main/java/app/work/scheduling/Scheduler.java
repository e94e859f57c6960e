package app.work.scheduling;

import app.model.WorkItem;

/**
 * Receives work items and cancels them by id. canSchedule() decides which batches a scheduler
 * receives.
 */
public interface Scheduler {
    void schedule(WorkItem... workSpecs);
    boolean canSchedule();
    void cancel(String workSpecId);
}
