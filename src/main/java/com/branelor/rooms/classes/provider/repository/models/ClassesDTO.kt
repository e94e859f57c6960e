package com.branelor.rooms.classes.provider.repository.models

import androidx.annotation.Keep

/**
 * Body of GET v1/classes_teachers (a ward's classes with their teachers). No caller reads its
 * fields yet; it is only the response type of ClassesApi.getClassesTeachers.
 */
@Keep
class ClassesDTO
