package app.dravilor

import app.dravilor.MostViewedIdsQuery.Primary
import com.apollographql.apollo.api.internal.ResponseReader

// Reads a Primary object from the response.
val PrimaryMapper3: (ResponseReader) -> Primary = {
    val __typename = it.readString(Primary.RESPONSE_FIELDS[0])!!

    val productId = it.readString(Primary.RESPONSE_FIELDS[1])

    Primary(__typename, productId)
}
