package app.sso.stub

import app.sso.AuthStatus
import app.sso.WeChatAuthRepository
import com.dorravex.model.MultipassTokenDescription
import com.dorravex.model.SSOTokenProvider

/**
 * Stub auth repository that always reports itself disabled and hands out an empty token
 * description with an unknown provider.
 */
object StubSsoTokenProvider : WeChatAuthRepository {

    override val status: AuthStatus
        get() = AuthStatus.STUB

    override val isEnabled: Boolean
        get() = false

    override suspend fun fetchTokenDescription(scopes: List<String>) =
        MultipassTokenDescription(
            "",
            SSOTokenProvider.Unknown
        )
}
