package account

import app.core.GraphQlClientFactory
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import login.LoginProducer

class LoginRepository(
    val shopifyGraphClientFactory: GraphQlClientFactory
) {

    // Producer buffered with the LATEST strategy, exposed as an observable
    fun login(email: String, password: String): Observable<String> = Flowable.create<String>(LoginProducer(email, password, this), BackpressureStrategy.LATEST).toObservable()

}
