/*
 * Holds a row's binding so the adapter can set its views directly.
 */
package app.assignment

import app.assignment.databinding.SubmissionHistoryItemBinding
import app.ui.listeners.AppTypeViewHolder

class SubmissionHistoryViewHolder(val binding: SubmissionHistoryItemBinding) :
    AppTypeViewHolder(binding.root)
