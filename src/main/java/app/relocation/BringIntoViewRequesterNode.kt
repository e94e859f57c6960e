package app.relocation

class BringIntoViewRequesterNode : RelocationNode() {

  var requester: RelocationRequesters? = null

  // Registers this node with its requester again, so it appears only once.
  override fun onAttach() {
    val requester = requester
    requester?.let { it.requesters.remove(this) }
    requester?.let { it.requesters.add(this) }
    this.requester = requester
  }

  override fun onDetach() {
    // Detached nodes are dropped so bringIntoView no longer visits them.
    requester?.let { it.requesters.remove(this) }
  }
}
