package app.dravilor

import app.dravilor.MostViewedIdsQuery.Primary
import com.apollographql.apollo.api.internal.ResponseReader

// Reads one element of the "primary" list.
val PrimaryListItemMapper2: (ResponseReader.ListItemReader) -> Primary = {
    it.readObject<Primary>(PrimaryMapper3)
}
