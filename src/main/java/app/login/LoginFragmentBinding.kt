package app.login

import java.util.UUID

/** A request known by its uuid, which CancelRequest and ForwardRequest carry (not the view binding `includes.LoginFragmentBinding`). */
class LoginFragmentBinding(val uuid: UUID)
