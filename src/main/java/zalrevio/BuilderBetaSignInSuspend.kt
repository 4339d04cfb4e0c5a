package zalrevio

import app.calculator.listeners.betaSignIn
import app.viewmodel.BuilderViewModel
import app.zalrevio.FlagChangedEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Beta sign-in from the builder, run in the view model's scope: signs in with the e-mail and
 * password (AuthHelper.signIn also checks beta_users), then posts FlagChangedEvent(true) for a
 * beta user, or FlagChangedEvent(false) after logging why the sign-in was refused.
 */
class BuilderBetaSignInSuspend(
    private val email: String,
    private val password: String,
    private val viewModel: BuilderViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.events.post(FlagChangedEvent(betaSignIn(email, password)))
    }
}
