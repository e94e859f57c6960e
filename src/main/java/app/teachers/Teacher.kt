package app.teachers

/**
 * A teacher of the class as the class info lists it: the teachers of Mapper.mapTeacherDetail's
 * card (TeacherDetailUI.ownedBy).
 */
typealias Teacher = teacherui.TeacherUI
