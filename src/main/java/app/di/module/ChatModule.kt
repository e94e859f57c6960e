package app.di.module

/**
 * Dependency module for the chat service, its URL and its message database (see AppModule's
 * functions that take it). The module holds no state.
 */
class ChatModule
