/*
 * Builds a Google Play services wallet PaymentsClient for an environment given as an integer,
 * rejecting values outside an accepted set before any client is created.
 */
package app.env

import android.content.Context
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import java.util.Locale

/**
 * Creates a payments client for the given wallet environment.
 */
class EnvironmentFactory {

    companion object {
        fun create(context: Context, env: Int): PaymentsClient {
            val builder = Wallet.WalletOptions.Builder()
            // Only 0, 1, 2, 3 and 23 are passed to setEnvironment; anything else, such as 5,
            // throws IllegalArgumentException.
            when (env) {
                0,
                2,
                1,
                23,
                3 -> builder.setEnvironment(env)
                else -> {
                    throw IllegalArgumentException(
                        String.format(
                            Locale.US,
                            "Invalid environment value %d",
                            env
                        )
                    )
                }
            }
            val options = builder.build()
            return Wallet.getPaymentsClient(
                context, options
            )
        }
    }
}
