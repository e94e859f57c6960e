package streams.ui

/** The stream's assignment item under the name the mapper, the bindings and the click handler use. */
typealias AssignmentUI2 = AssignmentUI

/** A stream post's author under the name the mapper and the bindings use. */
typealias AuthorUI2 = AuthorUI
