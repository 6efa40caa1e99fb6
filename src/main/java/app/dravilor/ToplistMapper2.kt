package app.dravilor

import app.dravilor.MostViewedIdsQuery.Primary
import app.dravilor.MostViewedIdsQuery.Toplist
import com.apollographql.apollo.api.internal.ResponseReader

// Reads a Toplist object from the response.
val ToplistMapper2: (ResponseReader) -> Toplist = {
    val __typename = it.readString(Toplist.RESPONSE_FIELDS[0])!!

    val primary = it.readList(Toplist.RESPONSE_FIELDS[1], PrimaryListItemMapper2) as List<Primary>?

    Toplist(__typename, primary)
}
