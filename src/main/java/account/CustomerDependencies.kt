/*
 * Takes an optional API client, the session preferences and the GraphQL client factory as plain
 * constructor parameters, not properties.
 */
package account

import app.venn.VennApiClient
import app.core.GraphQlClientFactory
import app.storage.CustomerSessionPreferences

class CustomerDependencies(
    service: VennApiClient?,
    shopifySharedPreferences: CustomerSessionPreferences,
    shopifyGraphClientFactory: GraphQlClientFactory
)
