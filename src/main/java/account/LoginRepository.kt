package account

import app.core.GraphQlClientFactory
import login.LoginProducer

class LoginRepository(
    val shopifyGraphClientFactory: GraphQlClientFactory
) {

    // Producer buffered with the LATEST strategy, exposed as an observable
    fun login(email: String, password: String): uk.k_2<String> = fl.m_2(el.b_2<String>(LoginProducer(email, password, this), uk.a_2.LATEST))

}
