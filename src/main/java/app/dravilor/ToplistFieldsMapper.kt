package app.dravilor

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds a Related object for RelatedProductIdsWithTagsQuery, reading its fields by their index in
 * RESPONSE_FIELDS.
 */
internal val ToplistFieldsMapper: (ResponseReader) -> RelatedProductIdsWithTagsQuery.Related =
    {
        reader ->
        RelatedProductIdsWithTagsQuery.Related(
            __typename =
                reader.readString(
                    RelatedProductIdsWithTagsQuery.Related.RESPONSE_FIELDS[0],
                )!!,
            primary =
                reader.readList(
                    RelatedProductIdsWithTagsQuery.Related.RESPONSE_FIELDS[1],
                    RelatedPrimaryMapper,
                ),
        )
    }
