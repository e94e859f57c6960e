package streams.ui

/**
 * A link of a stream post, as the post carries it: its url (the mapper lists each one as an
 * attachment of the type "LINK").
 */
typealias LinkUI = String
