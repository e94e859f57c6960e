/*
 * Binds a folder list's views to three observables of a DocumentFoldersViewModel. The current
 * folder id LiveData controls the visibility of the back button and breadcrumb and the list's
 * bottom padding. The view-state LiveData controls the wait progress and its label. The busy
 * StateFlow decides whether the list or emptyView is shown. Each observable is registered under a
 * local field id, and a change to it sets one dirty bit. setViewModel and invalidateAll set bits
 * that every mask includes. executeBindings snapshots the bits under the lock and recomputes only
 * the groups whose masks match.
 */
package app.documents.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks2.DocumentFoldersViewModel;
import app.state.ClassInfoState;
import adapters.BindingAdapters;

import com.branelor.core.ui.ViewState;
import com.branelor.core.ui.customviews.WaitProgress;
import com.branelor.core.ui.customviews.breadcrumb.BreadCrumbView;
import com.branelor.materials.documents.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ViewStateBinding extends DocumentsListBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the current folder id state changed, 2 the view state, 4 the busy flow, 8 a
     * replaced view model and 16 invalidate-all. The masks 25, 26 and 28 are each 16 and 8 plus
     * one of the first three bits.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Values are slots in the array filled by mapBindings; these views have ids but no bound
        // expressions.
        sparseIntArray.put(R.id.appBarLayout, 6);
        sViewsWithIds.put(R.id.toolBar, 7);
        sViewsWithIds.put(R.id.srlDocuments, 8);
        sViewsWithIds.put(R.id.llEmptyView, 9);
    }

    public ViewStateBinding(View view) {
        // Ten slots: 0 to 5 hold the root and the tagged views, and 6 to 9 hold the ids registered
        // above.
        this(view, mapBindings(null, view, 10, null, sViewsWithIds));
    }

    private ViewStateBinding(View view, Object[] objArr) {
        super(view, (MaterialButton) objArr[4], (WaitProgress) objArr[5], (RecyclerView) objArr[2], (SwipeRefreshLayout) objArr[8], (BreadCrumbView) objArr[3], (MaterialToolbar) objArr[7], (MaterialTextView) objArr[1]);
        this.backButton.setTag(null);
        ((CoordinatorLayout) objArr[0]).setTag(null);
        this.waitProgress.setTag(null);
        this.documentsList.setTag(null);
        this.breadCrumb.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 16 is in every mask that executeBindings tests, so the first pass binds all
            // three groups.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }


    @Override
    protected final void executeBindings() {
        long dirty;
        Boolean busy;
        Boolean folderState;
        float dimension;
        boolean listVisible;
        int label;
        boolean loading;
        synchronized (this) {
            // The bits are read and cleared together under the lock, so a change that arrives
            // mid-pass sets bits for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DocumentFoldersViewModel documentFoldersViewModel = this.viewModel;
        // 31 is the union of the three group masks. When none of their bits is set, every value
        // keeps its default and no view is touched below.
        if ((31 & dirty) != 0) {
            if ((dirty & 25) != 0) {
                LiveData state = documentFoldersViewModel != null ? documentFoldersViewModel.getCurrentFolderIdState() : null;
                // Registered as local field 0, so a change in this LiveData reaches onFieldChange
                // with id 0 and sets bit 1 for the next pass.
                updateLiveDataRegistration(0, state);
                if (state != null) {
                    // A folder has been opened (the state holds a folder's id; the root's is filtered out).
                    folderState = state.getValue() != null;
                } else {
                    folderState = null;
                }
                // safeUnbox turns null into false, so with no view model or state the folder group
                // takes the plain spacing branch.
                boolean hasFolder = safeUnbox(folderState);
                if ((dirty & 25) != 0) {
                    dirty |= hasFolder ? 64L : 32L;
                }
                int dimenRes = hasFolder ? R.dimen.spacing_recycler_list_fab : R.dimen.spacing_recycler_list;
                // getDimension returns the resource in pixels for the current display as a float,
                // which is rounded further down.
                dimension = this.documentsList.getResources().getDimension(dimenRes);
            } else {
                folderState = null;
                dimension = 0.0F;
            }
            if ((dirty & 26) != 0) {
                LiveData liveData = documentFoldersViewModel != null ? documentFoldersViewModel.getViewStateFlow() : null;
                // Registered as local field 1; its changes set bit 2.
                updateLiveDataRegistration(1, liveData);
                ClassInfoState classInfoState = liveData != null ? (ClassInfoState) liveData.getValue() : null;
                // The ViewState sits inside the ClassInfoState wrapper. A null anywhere along the
                // chain leaves label at 0 and loading false.
                ViewState viewState = classInfoState != null ? (ViewState) classInfoState.getContent() : null;
                if (viewState != null) {
                    label = viewState.getLabel();
                    loading = viewState.isLoading();
                } else {
                    label = 0;
                    loading = false;
                }
            } else {
                label = 0;
                loading = false;
            }
            if ((dirty & 28) != 0) {
                MutableStateFlow stateFlow = documentFoldersViewModel != null ? documentFoldersViewModel.isBusy() : null;
                // Registered as local field 2 through the StateFlow helper; a new value sets bit
                // 4.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, stateFlow);
                if (stateFlow != null) {
                    busy = (Boolean) stateFlow.getValue();
                } else {
                    busy = null;
                }
                // A null busy value unboxes to false, so the list counts as visible.
                listVisible = !safeUnbox(busy);
            } else {
                listVisible = false;
                busy = null;
            }
        } else {
            folderState = null;
            dimension = 0.0F;
            busy = null;
            listVisible = false;
            label = 0;
            loading = false;
        }
        if ((dirty & 25) != 0) {
            BindingAdapters.setVisible(this.backButton, folderState);
            View view = this.documentsList;
            // Only the bottom padding follows the folder state; the other three paddings are read
            // back so they are kept.
            int paddingLeft = this.documentsList.getPaddingLeft();
            int paddingTop = this.documentsList.getPaddingTop();
            int paddingRight = this.documentsList.getPaddingRight();
            // Round to whole pixels, but never turn a non-zero size into zero.
            int paddingBottom = (int) (0.5F + dimension);
            // For example, 16.4 px gives (int) 16.9, which is 16. A value of 0.3 gives 0 and is
            // raised to 1, and -0.3 gives 0 and is lowered to -1.
            if (paddingBottom == 0 && dimension != 0.0F) {
                paddingBottom = dimension > 0.0F ? 1 : -1;
            }
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            BindingAdapters.setVisible(this.breadCrumb, folderState);
        }
        if ((dirty & 26) != 0) {
            BindingAdapters.setLoading(this.waitProgress, loading);
            // A label of 0 means no text resource was resolved, so setText is skipped and the view
            // keeps its previous text.
            if (label != 0) {
                this.waitProgress.setText(label);
            }
        }
        if ((dirty & 28) != 0) {
            // The list and emptyView sit on opposite sides of the busy flag: when busy is true,
            // the list is hidden and emptyView is given true.
            BindingAdapters.setVisible(this.documentsList, Boolean.valueOf(listVisible));
            BindingAdapters.setVisible(this.emptyView, busy);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable is accepted by id; the view model is set through setViewModel instead.
        return false;
    }

    /** The screen's view model, which the list's states are read from. */
    public void setViewModel(DocumentFoldersViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in all three masks, so the next pass re-reads every observable and
            // re-registers it against the new model.
            this.dirtyFlags |= 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }


    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the registrations in executeBindings: 0 is the current folder
        // id state, 1 the view state and 2 the busy flow. Each records one dirty bit, and
        // returning true makes the base class request a rebind.
        if (localFieldId == 0) {
            return onChangeViewStateObservable(fieldId);
        }
        if (localFieldId != 1) {
            if (localFieldId != 2) {
                return false;
            }
            // Only fieldId 0, a change of the whole value, is recorded; any other id returns
            // false.
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            return false;
        }
        return onChangeDocumentObservable(fieldId);
    }

    /**
     * Called for local field 0, the current folder id LiveData. Bit 1 reruns the group under mask
     * 25.
     */
    public final boolean onChangeViewStateObservable(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for local field 1, the view-state LiveData. Bit 2 reruns the group under mask 26.
     */
    public final boolean onChangeDocumentObservable(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }


}
