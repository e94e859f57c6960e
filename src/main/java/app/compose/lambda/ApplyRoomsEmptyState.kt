package app.compose.lambda

/**
 * A no-argument callback, as the multi-select option list takes it ("an option was clicked").
 */
typealias ApplyRoomsEmptyState = () -> Unit
