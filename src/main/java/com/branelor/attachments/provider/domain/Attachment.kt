/*
 * Parcelable attachment record with every field defaulted except isFlagged, which callers must
 * supply; @Keep stops code shrinking from removing or renaming the class.
 */
package com.branelor.attachments.provider.domain

import androidx.annotation.Keep
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Attachment(
    val id: String = "",
    val presigned_url: String = "",
    val public_url: String = "",
    val fileName: String = "",
    val mime_type: String = "",
    val alt_text: String = "",
    val isFlagged: Boolean,
    val fileSize: Long = 0,
    val thumbnail: String = ""
) : Parcelable
