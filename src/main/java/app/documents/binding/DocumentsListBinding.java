/*
 * Abstract data-binding base for the documents list screen, keeping the back button, wait
 * indicator, recycler list, swipe-refresh container, breadcrumb, toolbar and empty-state text as
 * final fields. A mutable DocumentFoldersViewModel is the source a subclass binds those views
 * from.
 */
package app.documents.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core.ui.customviews.WaitProgress;
import com.branelor.core.ui.customviews.breadcrumb.BreadCrumbView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.callbacks2.DocumentFoldersViewModel;

public abstract class DocumentsListBinding extends ViewDataBinding {
   public final MaterialButton backButton;
   public final BreadCrumbView breadCrumb;
   public final MaterialTextView emptyView;
   public final RecyclerView documentsList;
   public final SwipeRefreshLayout refreshLayout;
   public final MaterialToolbar toolbar;
   public final WaitProgress waitProgress;
   public DocumentFoldersViewModel viewModel;

   public DocumentsListBinding(View view, MaterialButton backButton, WaitProgress waitProgress,
         RecyclerView documentsList, SwipeRefreshLayout refreshLayout, BreadCrumbView breadCrumb,
         MaterialToolbar toolbar, MaterialTextView emptyView) {
      // The 3 tells ViewDataBinding how many observable local fields this binding tracks, so a
      // subclass can register change listeners for three observable expressions.
      super((Object) null, view, 3);
      this.backButton = backButton;
      this.waitProgress = waitProgress;
      this.documentsList = documentsList;
      this.refreshLayout = refreshLayout;
      this.breadCrumb = breadCrumb;
      this.toolbar = toolbar;
      this.emptyView = emptyView;
   }
}
