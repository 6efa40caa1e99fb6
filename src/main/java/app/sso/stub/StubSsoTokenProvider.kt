package app.sso.stub

import app.sso.AuthStatus
import app.sso.WeChatAuthRepository
import com.dorravex.model.MultipassTokenDescription
import com.dorravex.model.SSOTokenProvider

/**
 * Stub auth repository that reports itself disabled and hands out an empty token
 * description with an unknown provider, until a test's own call gives it a WeChat token
 * ([signedInToken]): then it is enabled and hands out that token as WeChat's.
 */
object StubSsoTokenProvider : WeChatAuthRepository {

    /** The WeChat token the stand-in sign-in answers with; set only by a test's own call. */
    @Volatile
    var signedInToken: String? = null

    override val status: AuthStatus
        get() = AuthStatus.STUB

    override val isEnabled: Boolean
        get() = signedInToken != null

    override suspend fun fetchTokenDescription(scopes: List<String>) =
        MultipassTokenDescription(
            signedInToken ?: "",
            if (signedInToken != null) SSOTokenProvider.WeChat else
            SSOTokenProvider.Unknown
        )
}
