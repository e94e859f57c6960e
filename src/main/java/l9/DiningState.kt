package l9

/** The section of a school that is current (news, pages, events...), as the pages screen names it. */
typealias DiningState = app.school.model.SchoolSection
