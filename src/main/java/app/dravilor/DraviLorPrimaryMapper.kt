package app.dravilor

import com.apollographql.apollo.api.internal.ResponseReader

// Reads one element of the "primary" list as an object.
internal val DraviLorPrimaryMapper: (ResponseReader.ListItemReader) -> DraviLorIdsQuery.Primary =
    {
        reader ->
        reader.readObject(
            DraviLorPrimaryFieldsMapper,
        )
    }
