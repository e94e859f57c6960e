/*
 * Shows one news article in a full-height bottom sheet, with a styled web view for its body and
 * taps that open the image gallery. onCreate reads the article from the navigation arguments and
 * builds imagesToGallery. onCreateDialog reads both, so it needs onCreate to have run first.
 * onCreateDialog binds the layout and loads the article HTML with an app-coloured style block. It
 * also sends cover and in-page image taps to the gallery, and link taps to the in-app web view
 * screen. When the dialog shows, a one-time layout listener stretches the sheet to the screen
 * height and expands it.
 */
package com.branelor.media.news.ui

import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.gallery.ImageGalleryAction
import adapters.BindingAdapters
import com.branelor.media.news.R
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.media.news.ui.model.NewsUI
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.ui.controls.DebouncedClickListener
import app.ui.controls.ViewUtils
import app.news.NewsDetailsBinding
import imaging.ImageSize
import imaging.ImageTransform
import news.list.NewsDetailsDialogFragmentArgs

class NewsDetailsDialogFragment : BottomSheetDialogFragment() {

    /**
     * Read lazily from the fragment's arguments on first access, which happens in onCreate.
     */
    private val viewModel by navArgs<NewsDetailsDialogFragmentArgs>()

    private lateinit var binding: NewsDetailsBinding
    private lateinit var newsArticle: NewsUI
    /**
     * Both gallery entry points find their start position with indexOf on this array, so a URL
     * that is not in it gives position -1.
     */
    private lateinit var imagesToGallery: Array<String>
    private lateinit var fab: FloatingActionButton

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Re-enable the button once the started activity returns
        if (requestCode == 111) {
            fab.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        newsArticle = viewModel.newsArticle
        // Built before onCreateDialog so the click and touch listeners set up there can use it.
        imagesToGallery = newsArticle.galleryImages.toTypedArray()
    }

    override fun getTheme(): Int {
        return 2132083414
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog, which
        // provides the behavior used when the sheet is shown.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val view = View.inflate(context, R.layout.news_details, null)
        binding = NewsDetailsBinding.bind(view)

        dialog.setContentView(view)
        BottomSheetBehavior.from(view.parent as View)

        // Sizing waits until the dialog is shown, so the listener below runs on the first layout
        // pass of the visible sheet.
        dialog.setOnShowListener {
            (binding.parentLayout).run {
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val behavior = dialog.behavior
                        // System display metrics give the full screen height, so a 2400-pixel-tall
                        // screen makes parentLayout 2400 px tall before the sheet is expanded.
                        val displayMetrics = Resources.getSystem().displayMetrics
                        binding.parentLayout.run {
                            layoutParams.height = displayMetrics.heightPixels
                            requestLayout()
                        }
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        // The listener removes itself after one pass; otherwise the requestLayout
                        // above would run it again on every layout.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }

        binding.newsArticle = newsArticle
        // The cover opens the article's images in the gallery, at the cover (DispatchingCallback's
        // kind 10, an R8-merged group out of the build). Navigation happens only when galleryImages
        // is non-empty; the position is -1 when the cover is not in imagesToGallery.
        binding.coverImage.setOnClickListener(DebouncedClickListener {
            if (newsArticle.galleryImages.isNotEmpty()) {
                val position = imagesToGallery.indexOf(newsArticle.coverImage)
                findNavController().navigate(ImageGalleryAction(R.id.action_newsDetailsDialogFragment_to_galleryActivity, imagesToGallery, position))
            }
        })

        // Empty content hides the web view and skips the JavaScript settings, client and loading
        // steps.
        if (newsArticle.parsedContent.isEmpty()) {
            binding.webView.visibility = View.GONE
        } else {
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.settings.domStorageEnabled = true
            binding.webView.webViewClient = object : WebViewClient() {
                // Every link tap returns true, so the web view never navigates itself; non-null
                // requests open inside the app's web view screen instead.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    request?.let {
                        when (val multiLinkURL = request.url.toString()) {
                            null -> {
                                return true
                            }
                            else -> {
                                findNavController().navigate(R.id.action_open_in_app_browser, WebViewFragment.createArguments(multiLinkURL, ""))
                            }
                        }
                    }
                    return true
                }
            }

            // substring(3) drops the "#" and the two alpha digits, e.g. "#ff1a2b3c" becomes
            // "1a2b3c", which is placed after "color: #" in the link rule.
            val colorHex = ("#" + Integer.toHexString(ViewUtils.resolveColorAttr(requireContext(), R.attr.custom_primary))).substring(3)
            val cssStyles = "<style> a { color: #$colorHex !important; overflow-wrap: break-word;} " +
                "iframe {display: inline; width: 100%; } " +
                "body { display: block; margin: 0px; } " +
                "img{max-width:100%; height:auto !important; width:auto !important;} " +
                "table { \n" +
                "  width: 95%; \n" +
                "  height: fit-content; \n" +
                "  table-layout: fixed; \n" +
                "  overflow-y: scroll; \n" +
                "  border-collapse: collapse; \n" +
                "  border: 1px solid #000; \n" +
                "  word-wrap: break-word;\n" +
                "} \n" +
                "tr, td, th { \n" +
                "  border: 1px solid #000;\n" +
                "  padding: 15px 20px; \n" +
                "  vertical-align: top; \n" +
                "} </style>"
            // The style block goes first so its rules apply to all of the article markup, such as
            // keeping images within the view width.
            val updatedHtml = cssStyles + newsArticle.parsedContent
            // The HTML is Base64-encoded, and loadData is told the encoding is "base64". This
            // stops characters such as the '#' in the colour rule from being read as URL syntax.
            val encodedHtml = Base64.encodeToString(updatedHtml.toByteArray(), Base64.NO_PADDING)
            binding.webView.loadData(encodedHtml, "text/html; charset=utf-8", "base64")
            binding.webView.visibility = View.VISIBLE
        }

        // Stopping the parent from intercepting lets the web view keep scroll gestures inside the
        // sheet.
        binding.webView.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // A tapped image opens the gallery at the index of its URL within imagesToGallery
            // (OnTouchDispatcher's kind 0, an R8-merged group out of the build).
            if (event != null && event.action == MotionEvent.ACTION_UP) {
                // The hit test describes what the finger lifted from; for an image its extra holds
                // the image URL.
                val hitTestResult = binding.webView.hitTestResult
                if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE) {
                    val index = imagesToGallery.indexOf(hitTestResult.extra)
                    findNavController().navigate(ImageGalleryAction(R.id.action_newsDetailsDialogFragment_to_galleryActivity, imagesToGallery, index))
                }
            }
            // Returning false leaves the event unconsumed, so the web view still scrolls and
            // handles link taps itself.
            false
        }

        val avatarImage = newsArticle.authorAvatar
        BindingAdapters.loadAvatar(binding.ivNewsListItemAuthorAvatar, avatarImage, newsArticle.author)

        // A blank cover URL, including one that is only whitespace, takes the default-image
        // branch.
        if (!newsArticle.coverImage.isBlank()) {
            Glide.with(view.context)
                .load(newsArticle.coverImage)
                .transform(
                    ImageTransform(),
                    ImageSize(
                        view.resources.displayMetrics.density * 14,
                        view.resources.displayMetrics.density * 14
                    )
                )
                .into(binding.coverImage)
        } else {
            // Without a cover, the default drawable fills the background and the empty image view
            // is hidden.
            binding.coverBackground.setBackgroundResource(R.drawable.news_default_image)
            binding.coverImage.visibility = View.GONE
        }

        return dialog
    }

    companion object {
        const val defaultValue = 0
    }
}
