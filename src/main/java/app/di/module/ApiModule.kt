package app.di.module

/**
 * Dependency module for the encrypted preferences (see AppModule's functions that take it). The
 * module holds no state.
 */
class ApiModule
