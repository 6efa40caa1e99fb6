package app.dravilor

import app.dravilor.MostViewedIdsQuery.Recos
import com.apollographql.apollo.api.internal.ResponseReader

// Reads a Recos object from the response.
val RecosMapper2: (ResponseReader) -> Recos = {
    val __typename = it.readString(Recos.RESPONSE_FIELDS[0])!!

    val toplist = it.readObject(Recos.RESPONSE_FIELDS[1], ToplistMapper2)

    Recos(__typename, toplist)
}
