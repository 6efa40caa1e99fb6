/*
 * Builds DraviLorIdsQuery.Recos for the top-level responseFieldMapper, requiring __typename and
 * passing the nullable toplist object to DraviLorToplistFieldsMapper, so parsing descends Recos,
 * Toplist, then Primary.
 */
package app.dravilor

import com.apollographql.apollo.api.internal.ResponseReader

internal val DraviLorRecosFieldsMapper: (ResponseReader) -> DraviLorIdsQuery.Recos =
    {
        reader ->
        DraviLorIdsQuery.Recos(
            __typename =
                reader.readString(
                    DraviLorIdsQuery.Recos.fields[0],
                )!!,
            toplist =
                reader.readObject(
                    DraviLorIdsQuery.Recos.fields[1],
                    DraviLorToplistFieldsMapper,
                ),
        )
    }
