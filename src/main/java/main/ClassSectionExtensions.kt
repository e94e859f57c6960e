package main

import app.classes.model.ClassSection
import app.classes.model.HomeDestination
import app.main.handlers.MainSection

/** The main section that shows this class section, or null for one MainActivity has no section for. */
val ClassSection.section: MainSection?
    get() = when (destination) {
        HomeDestination.MESSAGES -> MainSection.MESSAGES
        HomeDestination.CLASSWORK -> MainSection.CLASSWORK
        HomeDestination.STREAMS -> MainSection.STREAMS
        HomeDestination.CLASS_INFO -> MainSection.CLASS_INFO
        HomeDestination.MATERIALS -> MainSection.MATERIALS
        HomeDestination.NOTIFICATIONS_CENTER -> MainSection.NOTIFICATIONS_CENTER
        HomeDestination.BEHAVIOR -> MainSection.BEHAVIOR
        HomeDestination.FORMS -> MainSection.FORMS
        // The rooms view turned on while the sign-in is selected (a push before sign-in) shows it.
        HomeDestination.LOGIN -> MainSection.LOGIN
        else -> null
    }
