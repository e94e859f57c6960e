package firebase

import manager.ManagerFunctions

/**
 * Dependency module for the app's build constants, its coroutine scope and dispatcher (see
 * AppModule's functions that take it). The module holds no state.
 */
class FirebaseProvider {
    companion object {
        /** The school client id this build is made for (also SCHOOL_CLIENT_ID in analytics). */
        const val CLIENT_ID: Int = 4526

        /** The school's parent organization id (also PARENT_ORG_ID in analytics). */
        const val PARENT_ORG_ID: Long = 4596L

        /** The client id, once the build settings are set up. */
        @JvmStatic
        fun provideVersionCode(managerFunctions: ManagerFunctions): Int = CLIENT_ID

        /** The school id that analytics reports, once the build settings are set up. */
        @JvmStatic
        fun provideBuildInfo(managerFunctions: ManagerFunctions): Long = PARENT_ORG_ID
    }
}
