package app.viewmodel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** One-shot events: each posted event reaches one collector once, and waits while none collects. */
class EventFlow<T> private constructor(private val channel: Channel<T>) : Flow<T> by channel.receiveAsFlow() {
    constructor() : this(Channel(Channel.BUFFERED))

    fun post(event: T) {
        channel.trySend(event)
    }
}
