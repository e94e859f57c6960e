/*
 * Compares list items for RecyclerView's DiffUtil across many item classes, with the constructor's
 * type number choosing how both items are cast and compared. DiffUtil first calls areItemsTheSame,
 * which uses whole-object equals for all types except 8 and 20. It then calls areContentsTheSame
 * only on pairs that passed that check, and there most types compare a single field. The four
 * helper functions branch on the same type field again, so attachment, keyed-row and recipient
 * types share one comparison each. The type is fixed at construction, and each list using this
 * callback must pass the number that matches its item class, or the casts throw
 * ClassCastException.
 */
package app.adapters.diff

import app.adapters.counters.CounterItem
import app.adapters.events.EventItem
import app.adapters.hashed.ItemWithHash
import app.adapters.items.AttachmentItemUI
import forms.CheckItemState
import forms.ItemWithKey
import app.adapters.lists.KeyedEntryRow
import app.adapters.lists.ListItemHolder
import app.adapters.scores.AthleticScore
import app.adapters.sections.ItemHolder
import app.adapters.sections.ItemWrapper
import app.adapters.sections.SectionItem
import app.adapters.timestamps.TimestampedItem
import app.ui.flagged.FlaggedItemListener
import androidx.recyclerview.widget.DiffUtil
import calendar.CalendarDay
import calendar.CalendarMonth
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.auth.login.ui.adapters.CountryCode
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.materials.documents.ui.models.Document
import com.branelor.media.sytalix.details.models.FormV2UI

/**
 * Item diff callback shared by several lists; [type] picks which item class is being compared.
 */
class MultiTypeItemCallback<T : Any>(val type: Int) : DiffUtil.ItemCallback<T>() {

    /**
     * DiffUtil calls this to match old entries to new ones; when it returns false, the pair is not
     * matched, so DiffUtil dispatches a removal and an insertion instead of a change. Both items
     * are cast to the class tied to the type, so a wrong type number throws here rather than
     * returning false.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (type) {
            0 -> {
                val oldCountryCode = oldItem as CountryCode
                val newCountryCode = newItem as CountryCode
                // The if-else only passes the equals result through. Any difference that
                // CountryCode's equals detects leaves the two entries unmatched, and
                // areContentsTheSame is then never asked about them.
                if (oldCountryCode == newCountryCode) true
                else false
            }

            1 -> {
                val oldCalendarDay = oldItem as CalendarDay
                val newCalendarDay = newItem as CalendarDay
                if (oldCalendarDay == newCalendarDay) true
                else false
            }

            2 -> {
                val oldCalendarMonth = oldItem as CalendarMonth
                val newCalendarMonth = newItem as CalendarMonth
                if (oldCalendarMonth == newCalendarMonth) true
                else false
            }

            // Types 3 and 6 both hold RecipientUI and behave the same throughout the class: equals
            // here, and userId through areRecipientUserIdsSame for contents.
            3 -> {
                val oldRecipientUI = oldItem as RecipientUI
                val newRecipientUI = newItem as RecipientUI
                if (oldRecipientUI == newRecipientUI) true
                else false
            }

            4 -> {
                val oldFlaggedItemListener = oldItem as FlaggedItemListener
                val newFlaggedItemListener = newItem as FlaggedItemListener
                if (oldFlaggedItemListener == newFlaggedItemListener) true
                else false
            }

            5 -> {
                val oldMessageUI = oldItem as MessageUI
                val newMessageUI = newItem as MessageUI
                if (oldMessageUI == newMessageUI) true
                else false
            }

            6 -> {
                val oldRecipientUI = oldItem as RecipientUI
                val newRecipientUI = newItem as RecipientUI
                if (oldRecipientUI == newRecipientUI) true
                else false
            }

            // Types 7, 9, 10, 11 and 25 all hold AttachmentUI and go through areAttachmentsSame,
            // whose every branch is plain equals. They part ways only in the content check, where
            // type 11 compares url instead of id.
            7 -> areAttachmentsSame(oldItem as AttachmentUI, newItem as AttachmentUI)

            8 -> {
                val oldItemUI = oldItem as AttachmentItemUI
                val newItemUI = newItem as AttachmentItemUI
                // Type 8 matches on three fields instead of equals. The id, label and status must
                // all agree, so an attachment whose status changes while its id stays the same is
                // dispatched as a removal plus an insertion, not as an update.
                if (oldItemUI.id == newItemUI.id &&
                    oldItemUI.label == newItemUI.label &&
                    oldItemUI.status == newItemUI.status
                ) true
                else false
            }

            9 -> areAttachmentsSame(oldItem as AttachmentUI, newItem as AttachmentUI)

            10 -> areAttachmentsSame(oldItem as AttachmentUI, newItem as AttachmentUI)

            11 -> areAttachmentsSame(oldItem as AttachmentUI, newItem as AttachmentUI)

            12 -> {
                val oldSectionItem = oldItem as SectionItem
                val newSectionItem = newItem as SectionItem
                if (oldSectionItem == newSectionItem) true
                else false
            }

            13 -> {
                val oldItemHolder = oldItem as ItemHolder
                val newItemHolder = newItem as ItemHolder
                if (oldItemHolder == newItemHolder) true
                else false
            }

            14 -> {
                val oldItemWrapper = oldItem as ItemWrapper
                val newItemWrapper = newItem as ItemWrapper
                if (oldItemWrapper == newItemWrapper) true
                else false
            }

            // Type 15 uses the ItemWrapper from app.adapters.wrappers, while type 14 uses the
            // imported one from app.adapters.sections; the fully qualified name keeps the two
            // classes apart.
            15 -> {
                val oldItemWrapper = oldItem as app.adapters.wrappers.ItemWrapper
                val newItemWrapper = newItem as app.adapters.wrappers.ItemWrapper
                if (oldItemWrapper == newItemWrapper) true
                else false
            }

            16 -> {
                val oldFormItemUI = oldItem as FormItemUI
                val newFormItemUI = newItem as FormItemUI
                if (oldFormItemUI == newFormItemUI) true
                else false
            }

            17 -> {
                val oldListItemHolder = oldItem as ListItemHolder
                val newListItemHolder = newItem as ListItemHolder
                if (oldListItemHolder == newListItemHolder) true
                else false
            }

            // Types 18 and 19 both hold KeyedEntryRow and behave identically here and in
            // areKeysEqual.
            18 -> {
                val oldKeyedEntryRow = oldItem as KeyedEntryRow
                val newKeyedEntryRow = newItem as KeyedEntryRow
                if (oldKeyedEntryRow == newKeyedEntryRow) true
                else false
            }

            19 -> {
                val oldKeyedEntryRow = oldItem as KeyedEntryRow
                val newKeyedEntryRow = newItem as KeyedEntryRow
                if (oldKeyedEntryRow == newKeyedEntryRow) true
                else false
            }

            20 -> {
                // Documents match by name and parent folder together. A rename or a move to
                // another folder therefore yields a removal and an insertion, and two documents
                // with the same name in different folders stay distinct entries.
                val oldDocument = (oldItem as Document)
                val newDocument = (newItem as Document)
                (oldDocument.name == newDocument.name && oldDocument.parentFolder == newDocument.parentFolder)
            }

            21 -> {
                val oldAthleticScore = oldItem as AthleticScore
                val newAthleticScore = newItem as AthleticScore
                if (oldAthleticScore == newAthleticScore) true
                else false
            }

            22 -> {
                val oldTimestampedItem = oldItem as TimestampedItem
                val newTimestampedItem = newItem as TimestampedItem
                if (oldTimestampedItem == newTimestampedItem) true
                else false
            }

            23 -> {
                val oldCounterItem = oldItem as CounterItem
                val newCounterItem = newItem as CounterItem
                if (oldCounterItem == newCounterItem) true
                else false
            }

            24 -> {
                val oldEventItem = oldItem as EventItem
                val newEventItem = newItem as EventItem
                if (oldEventItem == newEventItem) true
                else false
            }

            // Type 25 appears in no branch of either attachment helper, so it takes their else
            // paths, which give the same results as types 7, 9 and 10.
            25 -> areAttachmentsSame(oldItem as AttachmentUI, newItem as AttachmentUI)

            26 -> {
                val oldItemWithKey = oldItem as ItemWithKey
                val newItemWithKey = newItem as ItemWithKey
                if (oldItemWithKey == newItemWithKey) true
                else false
            }

            27 -> {
                val oldCheckItemState = oldItem as CheckItemState
                val newCheckItemState = newItem as CheckItemState
                if (oldCheckItemState == newCheckItemState) true
                else false
            }

            28 -> {
                val oldFormV2Item = oldItem as FormV2UI
                val newFormV2Item = newItem as FormV2UI
                if (oldFormV2Item == newFormV2Item) true
                else false
            }

            else -> {
               // Any type number not listed, including negatives and values above 28, lands here
               // and requires ItemWithHash items; a list of any other class given such a number
               // fails on this cast.
               val oldItemWithHash = oldItem as ItemWithHash
               val newItemWithHash = newItem as ItemWithHash
                (oldItemWithHash == newItemWithHash)
            }
        }
    }

    /**
     * For most types this check compares one key field: id, userId or timestamp. A
     * single type number must be kept in step across this method, areItemsTheSame and the helper
     * functions below.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        // Under DiffUtil's contract this runs only for pairs that areItemsTheSame accepted, and a
        // false result marks the row as changed so the adapter rebinds it. The branch for each
        // type must cast to the same class as its branch in areItemsTheSame, since both receive
        // the same pair.
        return when (type) {
            // Example: two CountryCode values that already passed equals are compared again by
            // countryCodeNumber alone. If those numbers are equal, DiffUtil dispatches no change
            // for the row.
            0 -> {
                val oldCountryCode = oldItem as CountryCode
                val newCountryCode = newItem as CountryCode
                (oldCountryCode.countryCodeNumber == newCountryCode.countryCodeNumber)
            }

            1 -> {
                val oldCalendarDay = oldItem as CalendarDay
                val newCalendarDay = newItem as CalendarDay
                (oldCalendarDay.yearMonthDay == newCalendarDay.yearMonthDay)
            }

            2 -> {
                val oldCalendarMonth = oldItem as CalendarMonth
                val newCalendarMonth = newItem as CalendarMonth
                (oldCalendarMonth.yearMonth == newCalendarMonth.yearMonth)
            }

            // Delegates to areRecipientUserIdsSame, which compares userId in every branch, so
            // types 3 and 6 get the same answer.
            3 -> areRecipientUserIdsSame(oldItem as RecipientUI, newItem as RecipientUI)

            4 -> {
                val oldFlaggedItemListener = oldItem as FlaggedItemListener
                val newFlaggedItemListener = newItem as FlaggedItemListener
                (oldFlaggedItemListener.id == newFlaggedItemListener.id)
            }

            5 -> {
                val oldMessageUI = oldItem as MessageUI
                val newMessageUI = newItem as MessageUI
                (oldMessageUI.id == newMessageUI.id)
            }

            6 -> areRecipientUserIdsSame(oldItem as RecipientUI, newItem as RecipientUI)

            // Attachment types 7, 9, 10 and 25 compare id through areAttachmentIdsSame, while the
            // type 11 branch below compares url instead.
            7 -> areAttachmentIdsSame(oldItem as AttachmentUI, newItem as AttachmentUI)

            // areItemsTheSame already required equal ids for type 8, so whenever DiffUtil reaches
            // this branch the id comparison holds and no change is reported.
            8 -> {
                val oldItemUI = oldItem as AttachmentItemUI
                val newItemUI = newItem as AttachmentItemUI
                (oldItemUI.id == newItemUI.id)
            }

            9 -> areAttachmentIdsSame(oldItem as AttachmentUI, newItem as AttachmentUI)

            10 -> areAttachmentIdsSame(oldItem as AttachmentUI, newItem as AttachmentUI)

            // For type 11, two attachments with different ids but the same url count as unchanged
            // content. For example, ids 5 and 6 that point at one url return true.
            11 -> areAttachmentIdsSame(oldItem as AttachmentUI, newItem as AttachmentUI)

            12 -> {
                val oldSectionItem = oldItem as SectionItem
                val newSectionItem = newItem as SectionItem
                (oldSectionItem.id == newSectionItem.id)
            }

            13 -> {
                val oldItemHolder = oldItem as ItemHolder
                val newItemHolder = newItem as ItemHolder
                (oldItemHolder.id == newItemHolder.id)
            }

            14 -> {
                val oldItemWrapper = oldItem as ItemWrapper
                val newItemWrapper = newItem as ItemWrapper
                (oldItemWrapper.id == newItemWrapper.id)
            }

            15 -> {
                val oldItemWrapper = oldItem as app.adapters.wrappers.ItemWrapper
                val newItemWrapper = newItem as app.adapters.wrappers.ItemWrapper
                (oldItemWrapper.id == newItemWrapper.id)
            }

            16 -> {
                val oldFormItemUI = oldItem as FormItemUI
                val newFormItemUI = newItem as FormItemUI
                (oldFormItemUI.id == newFormItemUI.id)
            }

            17 -> {
                val oldListItemHolder = oldItem as ListItemHolder
                val newListItemHolder = newItem as ListItemHolder
                (oldListItemHolder.id == newListItemHolder.id)
            }

            // Both keyed-row types go to areKeysEqual, where each branch compares id.
            18 -> areKeysEqual(oldItem as KeyedEntryRow, newItem as KeyedEntryRow)

            19 -> areKeysEqual(oldItem as KeyedEntryRow, newItem as KeyedEntryRow)

            // Document reverses the pattern of the other types: identity uses name and parent
            // folder, while content uses full equals. A document with the same name and folder but
            // any other difference that equals detects is therefore reported as changed and
            // rebound.
            20 -> {
                val oldDocument = (oldItem as Document)
                val newDocument = (newItem as Document)
                (oldDocument == newDocument)
            }

            21 -> {
                val oldAthleticScore = oldItem as AthleticScore
                val newAthleticScore = newItem as AthleticScore
                (oldAthleticScore.id == newAthleticScore.id)
            }

            // Two entries count as unchanged whenever timestamp() returns equal values, whatever
            // their other fields hold; the value comes from a method call, not a stored property.
            22 -> {
                val oldTimestampedItem = oldItem as TimestampedItem
                val newTimestampedItem = newItem as TimestampedItem
                (oldTimestampedItem.timestamp() == newTimestampedItem.timestamp())
            }

            23 -> {
                val oldCounterItem = oldItem as CounterItem
                val newCounterItem = newItem as CounterItem
                (oldCounterItem.id == newCounterItem.id)
            }

            24 -> {
                val oldEventItem = oldItem as EventItem
                val newEventItem = newItem as EventItem
                (oldEventItem.id == newEventItem.id)
            }

            25 -> areAttachmentIdsSame(oldItem as AttachmentUI, newItem as AttachmentUI)

            26 -> {
                // Type 26 compares the question's id, which is its key.
                val oldItemWithKey = oldItem as ItemWithKey
                val newItemWithKey = newItem as ItemWithKey
                (oldItemWithKey.id == newItemWithKey.id)
            }

            27-> {
                val oldCheckItemState = oldItem as CheckItemState
                val newCheckItemState = newItem as CheckItemState
                (oldCheckItemState.id == newCheckItemState.id)
            }

            28-> {
                val oldFormV2Item = oldItem as FormV2UI
                val newFormV2Item = newItem as FormV2UI
                (oldFormV2Item.id == newFormV2Item.id)
            }

            else -> {
                // This fallback pairs with the one in areItemsTheSame. An unknown type compares
                // only the id field, so ItemWithHash values with equal ids but other
                // differing fields are treated as the same content.
                val oldItemWithHash = oldItem as ItemWithHash
                val newItemWithHash = newItem as ItemWithHash
                (oldItemWithHash.id == newItemWithHash.id)
            }
        }
    }

    /**
     * Identity check for the five AttachmentUI types. Every branch, else included, returns equals,
     * so the result never depends on type.
     */
    fun areAttachmentsSame(
        oldAttachment: AttachmentUI,
        newAttachment: AttachmentUI
    ): Boolean {
        return when (type) {
            7 -> oldAttachment == newAttachment

            9 -> oldAttachment == newAttachment

            10 -> oldAttachment == newAttachment

            11 -> oldAttachment == newAttachment

            else -> (oldAttachment == newAttachment)
        }
    }

    /**
     * Content check for KeyedEntryRow. The type 18 branch and the else branch, which covers type
     * 19, both compare id.
     */
    fun areKeysEqual(
        oldKeyedEntryRow: KeyedEntryRow,
        newKeyedEntryRow: KeyedEntryRow
    ): Boolean {
        return when (type) {
            18 -> (oldKeyedEntryRow.id == newKeyedEntryRow.id)

            else -> (oldKeyedEntryRow.id == newKeyedEntryRow.id)
        }
    }

    /**
     * Content check for the AttachmentUI types. Only type 11 differs by comparing url, while types
     * 7, 9 and 10, and type 25 through else, compare id.
     */
    fun areAttachmentIdsSame(
        oldAttachment: AttachmentUI,
        newAttachment: AttachmentUI
    ): Boolean {
        return when (type) {
            7 -> (oldAttachment.id == newAttachment.id)

            9 -> (oldAttachment.id == newAttachment.id)

            10 -> (oldAttachment.id == newAttachment.id)

            // Example: two attachments with equal urls but ids 3 and 4 give true here, so no
            // change is dispatched. Equal ids with different urls give false, and the row is
            // rebound.
            11 -> (oldAttachment.url == newAttachment.url)

            else -> (oldAttachment.id == newAttachment.id)
        }
    }

    /**
     * Content check for RecipientUI types 3 and 6. The type 3 branch and the else branch both
     * compare userId, so that field alone decides.
     */
    fun areRecipientUserIdsSame(
        oldRecipientUI: RecipientUI,
        newRecipientUI: RecipientUI
    ): Boolean {
        return when (type) {
            3 -> (oldRecipientUI.userId == newRecipientUI.userId)

            else -> (oldRecipientUI.userId == newRecipientUI.userId)
        }
    }
}
