package app.main.handlers

import com.branelor.app.R

/**
 * The sections MainActivity opens in its nav host; [destinationId] is the destination in the main
 * navigation graph. HOME is the fallback when no rooms section is selected.
 */
enum class MainSection(val destinationId: Int) {
    HOME(R.id.homeFragment),
    MESSAGES(R.id.messagesFragment),
    CLASSWORK(R.id.classWorkFragment),
    STREAMS(R.id.streamsFragment),
    CLASS_INFO(R.id.classInfoFragment),
    LOGIN(R.id.loginFragment),
    MATERIALS(R.id.documentsFragment),
    NOTIFICATIONS_CENTER(R.id.notificationCenterFragment),
    BEHAVIOR(R.id.behaviorFragment),
    FORMS(R.id.roomsFormsFragment),
}
