package app.media.pages

import app.school.model.School

/**
 * Event signalling that the current school has changed
 *
 * @param school Newly selected school
 */
data class CurrentSchoolChanged(val school: School) : PagesEvent
