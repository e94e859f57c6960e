/*
 * Parcelable value holder for one submitted content item, with its text, feedback, version, two
 * timestamps and attachments.
 */
package com.branelor.submit.assignment

import android.os.Parcelable
import androidx.annotation.Keep
import com.branelor.attachments.ui.models.AttachmentUI
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so ContentUI() gives an empty instance.
 */
@Keep
@Parcelize
data class ContentUI(
    val id: String = "",
    val content: String = "",
    val feedback: String = "",
    val version: String = "",
    val createdAt: String = "",
    val turnedAt: String = "",
    val attachments: List<AttachmentUI> = emptyList()
) : Parcelable
