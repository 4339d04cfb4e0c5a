package app.calculator.listeners

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import logging.Log2

/**
 * Beta sign-in from the calculator, run in the view model's scope: signs in with the e-mail and
 * password (AuthHelper.signIn also checks beta_users), then posts LeftFlagEvent(true) for a beta
 * user, or LeftFlagEvent(false) after logging why the sign-in was refused.
 */
class BetaSignInSuspend(
    private val email: String,
    private val password: String,
    private val viewModel: CalculatorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventBus.post(LeftFlagEvent(betaSignIn(email, password)))
    }
}

/** Signs in (AuthHelper.signIn also checks beta_users); true for a beta user, else logs why not. */
suspend fun betaSignIn(email: String, password: String): Boolean {
    val result = suspendCoroutineUninterceptedOrReturn<Any?> { AuthHelper.signIn(email, password, it) }
    if (result is FailureResult) {
        Log2.INSTANCE.log("Beta sign-in refused: " + (result.exception?.message ?: "not in beta_users"))
    }
    return result is SuccessResult
}
