package com.branelor.notification.center.ui

/**
 * Error dialog of the notification center. Mapper.showErrorDialog shows it untitled in the
 * MaterialDialogTheme style, one copy at a time.
 */
class NotificationCenterErrorDialog : Hilt_NotificationCenterErrorDialog()
