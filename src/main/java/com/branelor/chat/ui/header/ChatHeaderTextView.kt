/*
 * Shortens a chat header that does not fit and appends a count of the names that were cut off.
 * After the normal measure, onMeasure ellipsizes the text against the available width times
 * maxLines. If anything was dropped, it ellipsizes again with room kept for suffix and counts the
 * comma-separated parts of the thread name beyond the kept length. It then sets spanned text that
 * styles the kept part and the count differently. suffix persists between passes, so the room
 * reserved is the width of the previous pass's suffix, which starts as a single ellipsis.
 */
package com.branelor.chat.ui.header

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.branelor.chat.R
import com.branelor.chat.ui.models.ThreadUI
import extensions.orZero

class ChatHeaderTextView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : AppCompatTextView(context, attrs, defStyleAttr) {
        var thread: ThreadUI? = null
        private val defaultEllipsis: Char
            get() = Typography.ellipsis
        var suffix = defaultEllipsis.toString()
        private val spannableBuilder = SpannableStringBuilder()
        private val primarySpan = TextAppearanceSpan(context, R.style.TextAppearanceExtraSmallBold)
        private val secondarySpan =
            TextAppearanceSpan(
                context,
                R.style.TextAppearanceExtraSmallSemibold_Gray500_20,
            )

        override fun onMeasure(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int,
        ) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)

            val availableWidth =
                measuredWidth.toFloat() - compoundPaddingLeft - compoundPaddingRight
            val maxLines = maxLines
            val maxWidth = availableWidth * maxLines
            val ellipsized =
                TextUtils.ellipsize(
                    text,
                    paint,
                    maxWidth,
                    ellipsize,
                ).toString()
            // Text doesn't fit: reserve room for a suffix counting the names that were cut off
            if (ellipsized != text.toString()) {
                // Reserves the suffix width once per line: 200px per line, 2 lines and a 40px
                // suffix give (200 - 40) * 2 = 320.
                val newMaxWidth = (availableWidth - paint.measureText(suffix)) * maxLines
                val newEllipsized = TextUtils.ellipsize(text, paint, newMaxWidth, ellipsize)
                val endIndex = newEllipsized.length
                var remaining: Int?
                if (endIndex < thread?.threadName()?.length.orZero()) {
                    val other =
                        thread?.threadName()?.substring(
                            newEllipsized.length,
                            thread?.threadName()?.length.orZero(),
                        )?.split(",")
                    remaining = other?.size
                } else {
                    remaining = null
                }
                suffix =
                    if (remaining != null) {
                        String.format(
                            context.getString(R.string.chat_header_remaining_count_format),
                            remaining,
                        )
                    } else {
                        ""
                    }
                // Without an ellipsis, indexOf gives -1 and this becomes 0, so the secondary span
                // styles the whole text.
                val ellipsisIndex = newEllipsized.indexOf(defaultEllipsis) + 1
                with(spannableBuilder) {
                    clear()
                    append(newEllipsized).append(suffix)
                    setSpan(primarySpan, 0, ellipsisIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(secondarySpan, ellipsisIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                isFocusable = true
                setText(spannableBuilder)
            }
        }
    }
