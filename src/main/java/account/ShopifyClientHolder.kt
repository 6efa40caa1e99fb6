/*
 * Exposes a GraphQL client factory as a read-only property and nothing else.
 */
package account

import app.core.GraphQlClientFactory

class ShopifyClientHolder(
    val shopifyGraphClientFactory: GraphQlClientFactory
)
