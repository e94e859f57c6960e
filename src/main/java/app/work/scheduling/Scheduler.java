/*
 * Contract for the schedulers that Schedulers drives; canSchedule decides which list schedule
 * receives.
 */
package app.work.scheduling;

import androidx.work.impl.model.WorkSpec;

public interface Scheduler {
    void schedule(WorkSpec... workSpecs);
    boolean canSchedule();
    void cancel(String workSpecId);
}
