/*
 * Builds DraviLorIdsQuery.Primary from a reader for each primary list item; a missing __typename
 * throws through !!, while productId may stay null.
 */
package app.dravilor

import com.apollographql.apollo.api.internal.ResponseReader

internal val DraviLorPrimaryFieldsMapper: (ResponseReader) -> DraviLorIdsQuery.Primary =
    {
        reader ->
        DraviLorIdsQuery.Primary(
            __typename =
                reader.readString(
                    DraviLorIdsQuery.Primary.fields[0],
                )!!,
            productId =
                reader.readString(
                    DraviLorIdsQuery.Primary.fields[1],
                ),
        )
    }
