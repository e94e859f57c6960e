package notification.group

/** A notification group as the subscription use cases read it (id, name, organizationId, isDefault). */
typealias GroupDto = app.notifications.model.NotificationGroup
