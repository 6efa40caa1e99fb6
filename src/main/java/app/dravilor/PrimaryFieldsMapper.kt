package app.dravilor

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads a Primary for RelatedProductIdsWithTagsQuery; only the typename is required, productId may be null.
 */
internal val PrimaryFieldsMapper: (ResponseReader) -> RelatedProductIdsWithTagsQuery.Primary =
    {
        reader ->
        RelatedProductIdsWithTagsQuery.Primary(
            __typename =
                reader.readString(
                    RelatedProductIdsWithTagsQuery.Primary.RESPONSE_FIELDS[0],
                )!!,
            productId =
                reader.readString(
                    RelatedProductIdsWithTagsQuery.Primary.RESPONSE_FIELDS[1],
                ),
        )
    }
