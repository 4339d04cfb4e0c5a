package util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** Collects the flow in a coroutine on [context]; cancelling the returned job stops it. */
fun <T> collectOn(flow: Flow<T>, context: CoroutineContext, action: (T) -> Any?): Job =
    CoroutineScope(context).launch { flow.collect { action(it) } }
