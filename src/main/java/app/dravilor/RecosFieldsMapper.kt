/*
 * Builds RelatedProductIdsWithTagsQuery.Recos, reading fields by their position in
 * RESPONSE_FIELDS. A missing __typename makes !! throw, and the related object, which may be null,
 * is read through ToplistFieldsMapper.
 */
package app.dravilor

import com.apollographql.apollo.api.internal.ResponseReader

internal val RecosFieldsMapper: (ResponseReader) -> RelatedProductIdsWithTagsQuery.Recos =
    {
        reader ->
        RelatedProductIdsWithTagsQuery.Recos(
            __typename =
                reader.readString(
                    RelatedProductIdsWithTagsQuery.Recos.RESPONSE_FIELDS[0],
                )!!,
            related =
                reader.readObject(
                    RelatedProductIdsWithTagsQuery.Recos.RESPONSE_FIELDS[1],
                    ToplistFieldsMapper,
                ),
        )
    }
