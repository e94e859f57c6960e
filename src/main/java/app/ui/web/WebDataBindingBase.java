package app.ui.web;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.teachers.ClassInfoViewModel;

import com.branelor.core.ui.customviews.WaitListProgress;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the class info screen (layout fragment_class_info, ClassInfoFragment), bound to a
 * ClassInfoViewModel by ArticleWebBinding: the translation attribution, the teachers list, the
 * title, the placeholder rows and the web view of the class's name. The first commit's
 * app.compose.lambda.ActionDispatcher (kind 14) names this class classinfobinding.FragmentClassInfoBinding.
 */
public abstract class WebDataBindingBase extends ViewDataBinding {

  public WebDataBindingBase(View _root, AppCompatImageView ivTranslatedByGoogle, RecyclerView rvTeachers, MaterialTextView textView, WaitListProgress waitListProgress, WebView webView) {
    // Four local fields are observed: the error, loading, status and name LiveData of the view model.
    super((Object) null, _root, 4);
    this.ivTranslatedByGoogle = ivTranslatedByGoogle;
    this.rvTeachers = rvTeachers;
    this.textView = textView;
    this.waitListProgress = waitListProgress;
    this.webView = webView;
  }

  /**
   * A public field with no setter here, so assigning it marks nothing dirty: it is set before the
   * first pass, which refreshes every binding.
   */
  public ClassInfoViewModel viewModel;

  public final AppCompatImageView ivTranslatedByGoogle;

  public final RecyclerView rvTeachers;

  public final MaterialTextView textView;

  public final WaitListProgress waitListProgress;

  public final WebView webView;
}
