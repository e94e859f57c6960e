/*
 * A ThreadUnavailable variant that holds a LoginFragmentBinding as its request.
 */
package app.result

import app.login.LoginFragmentBinding

class CancelRequest(
    val request:LoginFragmentBinding
) : ThreadUnavailable
