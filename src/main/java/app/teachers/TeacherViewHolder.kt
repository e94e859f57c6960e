package app.teachers

import app.ui.base.BaseViewHolder
import app.ui.web.TeacherItemBinding

/**
 * Keeps the teacher item binding so bind can set its fields.
 */
class TeacherViewHolder(val binding: TeacherItemBinding) :
    BaseViewHolder(binding)
