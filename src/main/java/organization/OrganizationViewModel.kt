package organization

/** The schools of the district as the sections menu's organization switcher reads them: the schools menu's view model. */
typealias OrganizationViewModel = ui.schoolsmenu.SchoolsMenuViewModel
