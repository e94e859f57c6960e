package sytalix.details

import app.auth.continuation.H0_2
import app.auth.continuation.k1_2
import app.auth.continuation.l1_2
import app.async.continuations.PageCoordinator
import app.async.continuations.PageLoader
import app.bindingadapters.DiningDataSourceFactory
import app.bindingadapters.GetCurrentSchoolUseCase
import app.callbacks2.ToolbarTitleLambda
import app.gallery.PagingSourceFactory
import app.school.usecase.SchoolCacheFlow
import app.school.usecase.SetCurrentSectionUseCase
import app.ui.controls.NavigationViewModel
import hd.h0_2
import mj.E0_2
import mj.q0_2

class FormV2ViewModel(
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    val getCurrentSectionUseCase: SchoolCacheFlow,
    val getFormV2ByIdUseCase: PageCoordinator,
    val getFormsOnFormPage: PageLoader,
    val sectionsMenuDataSourceFactory: DiningDataSourceFactory,
    val setCurrentSection: SetCurrentSectionUseCase
) : NavigationViewModel() {

    /**
     * Starts true so the screen counts as loading until the first page check reports.
     */
    val loadingState: E0_2 = q0_2.c(true)
    val currentSchool = Zd.a_2.g(
        getCurrentSchoolUseCase.invoke(), null,
        3
    )

    /**
     * Paged forms, combined with loadingState for the toolbar title; config values are 10, 10 and
     * 50.
     */
    val formsPagingFlow =
        Nj.a_2.t0(
            p2.b_2.q(
                H0_2(
                    k1_2(
                        PagingSourceFactory(
                            13,
                            this
                        ), null
                    ), null, l1_2(10, 10, 50), null
                ).f, h0_2.D(this)
            ),
            loadingState, ToolbarTitleLambda(this, null, 1)
        )

    /**
     * Null until a section load notifies; each notify stores a new object so equal values never
     * collapse.
     */
    val pendingForm: E0_2 = q0_2.c(null)
    /**
     * Same instance as pendingForm, exposed under a second name.
     */
    val pendingFormState: E0_2 = pendingForm
}
