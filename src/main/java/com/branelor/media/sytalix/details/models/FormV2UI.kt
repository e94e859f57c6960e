package com.branelor.media.sytalix.details.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One V2 form as the forms list shows it and the details and e-signature screens receive it in
 * their navigation arguments, hence Parcelable. id loads the form's elements, uniqueId goes with
 * a submission and the e-signature e-mail check; without a brandId the school branding is used.
 * description and closeDate may be absent.
 */
@Parcelize
data class FormV2UI(
    val id: String,
    val uniqueId: String?,
    val name: String,
    val description: String?,
    val closeDate: String?,
    val brandId: String?,
) : Parcelable
