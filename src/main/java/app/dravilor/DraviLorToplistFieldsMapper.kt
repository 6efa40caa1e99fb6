/*
 * Builds DraviLorIdsQuery.Toplist. __typename must be present or !! throws, and the nullable
 * primary list is read element by element through DraviLorPrimaryMapper.
 */
package app.dravilor

import com.apollographql.apollo.api.internal.ResponseReader

internal val DraviLorToplistFieldsMapper: (ResponseReader) -> DraviLorIdsQuery.Toplist =
    {
        reader ->
        DraviLorIdsQuery.Toplist(
            __typename =
                reader.readString(
                    DraviLorIdsQuery.Toplist.fields[0],
                )!!,
            primary =
                reader.readList(
                    DraviLorIdsQuery.Toplist.fields[1],
                    DraviLorPrimaryMapper,
                ),
        )
    }
