/*
 * One touch listener whose behaviour is fixed by kind: 0 serves the details dialog's WebView, 1 a
 * SearchView, and any other value an i_2 target. Every branch returns false, so the touch is never
 * consumed and the view still gets its normal handling.
 */
package news.list

import androidx.navigation.fragment.findNavController
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import app.gallery.ImageGalleryAction
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.google.android.material.search.SearchView
import jf.i_2

class OnTouchDispatcher(private val kind: Int, private val target: Any) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (kind) {
            0 -> {
                val fragment = target as NewsDetailsDialogFragment
                // A null event or any action other than ACTION_UP does nothing in this branch.
                if (event != null && event.action == MotionEvent.ACTION_UP) {
                    val hitTestResult = fragment.binding.webView.hitTestResult
                    // A tapped image opens the gallery at that image.
                    if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE) {
                        val extra = hitTestResult.extra
                        // indexOf returns -1 when the tapped image's URL is not in
                        // imagesToGallery, and that index is passed to the gallery unchanged.
                        val index = fragment.imagesToGallery.indexOf(extra)
                        fragment.findNavController()
                            .n(ImageGalleryAction(2131361904, fragment.imagesToGallery, index))
                    }
                }
                return false
            }
            1 -> {
                val searchView = target as SearchView
                if (searchView.g()) {
                    searchView.f()
                }
                return false
            }
            else -> {
                val delegate = target as i_2
                if (event!!.action == MotionEvent.ACTION_UP) {
                    val elapsed = System.currentTimeMillis() - delegate.o
                    // m is cleared when the last stamp in o is in the future or more than 300 ms
                    // old. For example, 100 ms leaves m unchanged, while 500 ms clears it before
                    // u() runs.
                    if (elapsed < 0 || elapsed > 300) delegate.m = false
                    delegate.u()
                    delegate.m = true
                    // After u(), m is set true and o restamped, so the next ACTION_UP measures
                    // from this one.
                    delegate.o = System.currentTimeMillis()
                }
                return false
            }
        }
    }
}
