package app.di.module

/**
 * Dependency module that attaches the build settings (ManagerFunctions) before they are handed
 * out (see AppModule.attachManager). The module holds no state.
 */
class ServiceModuleHost
