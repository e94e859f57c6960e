/*
 * Static helpers that each wrap a single Android framework call: a UTC time zone lookup, media
 * crypto patterns, HTML parsing, opening a link, frame-metrics listener calls and seek bar
 * updates.
 */
package app.frame;

import android.content.Context;
import android.content.Intent;
import android.icu.util.TimeZone;
import android.net.Uri;
import android.media.MediaCodec;
import android.text.Html;
import android.text.Spanned;
import android.view.FrameMetrics;
import android.view.Window;
import android.widget.SeekBar;

public abstract class AndroidHelpers {
    public static TimeZone utcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    public static MediaCodec.CryptoInfo.Pattern emptyCryptoPattern() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * The two arguments are block counts in this order: encrypted blocks first, then skipped
     * blocks.
     */
    public static MediaCodec.CryptoInfo.Pattern createCryptoPattern(int blocksToEncrypt, int blocksToSkip) {
        return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
    }

    public static Spanned htmlToSpanned(String html) {
        // Compact mode separates block-level elements with one newline instead of two.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
    }

    public static void noop() {
    }

    /** Opens [link] in the app that handles it (the browser for a web address). */
    public static void openLink(Context context, String link) {
        // Throws ActivityNotFoundException when no installed app can handle the parsed URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    public static void removeFrameMetricsListener(Window.OnFrameMetricsAvailableListener l, Window w) {
        w.removeOnFrameMetricsAvailableListener(l);
    }

    public static void dispatchFrameMetrics(Window.OnFrameMetricsAvailableListener l, Window w, FrameMetrics f, int i) {
        // Forwards straight to the listener with the same window, metrics and count, without
        // registering anything.
        l.onFrameMetricsAvailable(w, f, i);
    }

    public static void setSeekBarProgress(SeekBar sb, int progress) {
        // The true argument animates the change; this two-argument overload needs API level 24.
        sb.setProgress(progress, true);
    }
}
