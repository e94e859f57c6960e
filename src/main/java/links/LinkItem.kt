package links

/** A row of the time zone list (SchoolDiffCallback's case 6: the same row by its name). */
typealias LinkItem = app.notifications.settings.TimezoneModel
