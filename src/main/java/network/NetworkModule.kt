package network

/**
 * Dependency module for the app's HTTP clients, Retrofit instances and URLs (see AppModule's
 * functions that take it). The module holds no state.
 */
class NetworkModule
