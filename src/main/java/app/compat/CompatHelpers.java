/*
 * Static one-line wrappers that forward directly to Android LocaleList, LocaleSpan, JobInfo
 * content-trigger and frame-metrics APIs, and to CompletableFuture completion; no state is kept,
 * so the calls can be made in any order.
 */
package app.compat;

import android.app.job.JobInfo;
import android.net.Uri;
import android.os.LocaleList;
import android.text.style.LocaleSpan;
import android.view.Window;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import retrofit2.HttpException;

public abstract class CompatHelpers {

    public static Locale getFirstLocale(final LocaleList l){return l.get(0);}

    public static void setContentMaxDelay(final JobInfo.Builder b, final long d){b.setTriggerContentMaxDelay(d);}

    public static JobInfo.TriggerContentUri newTriggerContentUri(final Uri u, final int f){return new JobInfo.TriggerContentUri(u, f);}

    public static LocaleList newLocaleList(final Locale[] l){return new LocaleList(l);}

    public static LocaleSpan newLocaleSpan(final LocaleList l){return new LocaleSpan(l);}

    /**
     * Unchecked cast that throws ClassCastException when the object does not implement the
     * listener interface.
     */
    public static Window.OnFrameMetricsAvailableListener toFrameMetricsListener(final Object o){return (Window.OnFrameMetricsAvailableListener)o;}

    /**
     * Does the same index-0 lookup as getFirstLocale.
     */
    public static Locale getPrimaryLocale(final LocaleList l){return l.get(0);}

    public static void doNothing(){}

    public static void setContentUpdateDelay(final JobInfo.Builder b, final long d){b.setTriggerContentUpdateDelay(d);}

    public static void addContentUri(final JobInfo.Builder b, final JobInfo.TriggerContentUri u){b.addTriggerContentUri(u);}

    /**
     * The raw type lets any value complete a future of any declared type, so a mismatch only shows
     * up as a ClassCastException where the result is used as that type.
     */
    @SuppressWarnings({"rawtypes", "unchecked"}) public static void completeFuture(final CompletableFuture f, final Object o){f.complete(o);}

    public static void failFuture(@SuppressWarnings("rawtypes") final CompletableFuture f, final Throwable e){f.completeExceptionally(e);}

    /**
     * Behaves like failFuture, but the parameter only accepts an HttpException.
     */
    public static void failFutureWithHttpException(@SuppressWarnings("rawtypes") final CompletableFuture f, final HttpException e){f.completeExceptionally(e);}
}
