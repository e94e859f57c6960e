package actions

/**
 * Base of the actions the messages screen hands to its view model (send, flag, translate, open
 * details...).
 */
abstract class MessageAction
