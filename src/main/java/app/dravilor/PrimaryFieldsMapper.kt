package app.dravilor

/**
 * Reads a Primary for RelatedIdsQuery; only the typename is required, productId may be null.
 */
internal val PrimaryFieldsMapper: (f6.o_2) -> RelatedIdsQuery.Primary =
    {
        reader ->
        RelatedIdsQuery.Primary(
            typename =
                reader.c(
                    RelatedIdsQuery.Primary.RESPONSE_FIELDS[0],
                )!!,
            productId =
                reader.c(
                    RelatedIdsQuery.Primary.RESPONSE_FIELDS[1],
                ),
        )
    }
