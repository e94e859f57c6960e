/*
 * Holder that keeps a single RemoteDataSource reference for callers.
 */
package remoteaccess

import remotedata.RemoteDataSource

class RemoteHolder(
    val remote: RemoteDataSource,
)
