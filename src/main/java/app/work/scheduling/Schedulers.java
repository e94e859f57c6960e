/*
 * Marks a batch of eligible WorkManager work as scheduled in the database, then passes it to the
 * given schedulers. Inside one transaction it reads two lists: a limited set of eligible work,
 * which it stamps with the current time, and a wider set read with a fixed limit. After the
 * transaction, schedulers whose canSchedule() is true receive the limited set and the rest receive
 * the wider set.
 */
package app.work.scheduling;

import android.os.Build;

import androidx.work.Configuration;
import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import java.util.ArrayList;
import java.util.List;

public abstract class Schedulers {
    public static final String TAG = Logger.tagWithPrefix("Schedulers");

    public static void scheduleEligibleWork(Configuration configuration, WorkDatabase database, List list) {
        WorkSpec[] otherWorkItems;
        // A null or empty scheduler list returns before the database is touched.
        if (list == null || list.size() == 0) {
            return;
        }

        WorkSpecDao workSpecDao = database.workSpecDao();
        database.beginTransaction();
        List eligibleWorkForScheduling = null;
        List recentlyCompletedWork;
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            int limit = configuration.getMaxSchedulerLimit();
            if (sdkInt == 23) {
                // On API 23 the limit is halved with integer division; for example, a maximum of
                // 21 becomes 10.
                limit /= 2;
            }

            eligibleWorkForScheduling = workSpecDao.getEligibleWorkForScheduling(limit);
            // The library version on the class path takes the greedy limit (200) as an argument.
            recentlyCompletedWork = workSpecDao.getAllEligibleWorkSpecsForScheduling(200);
            if (eligibleWorkForScheduling.size() > 0) {
                long currentTimeMillis = System.currentTimeMillis();
                for (WorkSpec workItem : (List<WorkSpec>) eligibleWorkForScheduling) {
                    // Every item gets the same timestamp, taken once before the loop.
                    workSpecDao.markWorkSpecScheduled(workItem.id, currentTimeMillis);
                }
            }

            database.setTransactionSuccessful();
            otherWorkItems = null;
        } finally {
            // Runs even when an exception is thrown. The exception then propagates without any
            // scheduler being called, and the marks roll back because setTransactionSuccessful was
            // never reached.
            database.endTransaction();
        }
        if (eligibleWorkForScheduling.size() > 0) {
            WorkSpec[] eligibleWorkItems = (WorkSpec[]) eligibleWorkForScheduling.toArray(new WorkSpec[eligibleWorkForScheduling.size()]);
            for (Scheduler scheduler : (List<Scheduler>) list) {
                if (scheduler.canSchedule()) {
                    scheduler.schedule(eligibleWorkItems);
                }
            }
        }

        if (recentlyCompletedWork.size() > 0) {
            List otherWork = recentlyCompletedWork;
            otherWorkItems = (WorkSpec[]) otherWork.toArray(new WorkSpec[otherWork.size()]);
        }

        // Stays null when the wider list is empty, so the second pass is skipped.
        if (otherWorkItems != null) {
            for (Scheduler scheduler2 : (List<Scheduler>) list) {
                if (!scheduler2.canSchedule()) {
                    scheduler2.schedule(otherWorkItems);
                }
            }
        }
    }
}
