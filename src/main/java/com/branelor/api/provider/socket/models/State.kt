package com.branelor.api.provider.socket.models

/** Connection state of the live-update socket. */
enum class State {
    CONNECTING,
    OPEN,
    CLOSING,
    CLOSED,
}
