/*
 * Holds an owner's arn, avatar, email and name; @Parcelize generates the Parcelable code so it
 * fits in a Bundle.
 */
package app.documents

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OwnerUI(
    val arn: String,
    val avatar: String,
    val email: String,
    val name: String,
) : Parcelable
