package app.athletics

/**
 * The mapper the graph hands to the remote and local sources (languages, school, subscriptions)
 * and to the list view models. Its mapping members come with the callers that use them.
 */
class AthleticsMapper
