/*
 * Another ThreadUnavailable variant holding a LoginFragmentBinding, shaped like CancelRequest.
 */
package app.result

import app.login.LoginFragmentBinding

class ForwardRequest(
    val request: LoginFragmentBinding
) : ThreadUnavailable
