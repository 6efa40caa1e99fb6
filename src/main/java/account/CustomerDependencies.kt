package account

import app.api.ApiClient
import app.core.GraphQlClientFactory
import app.storage.CustomerSessionPreferences

/**
 * Groups the customer-related services; the api client may be null.
 */
class CustomerDependencies(
    service: ApiClient?,
    shopifySharedPreferences: CustomerSessionPreferences,
    shopifyGraphClientFactory: GraphQlClientFactory
)
