package app.dravilor

/**
 * productId may be null for any element, so callers must handle entries that have no id.
 */
internal val DraviLorPrimaryFieldsMapper: (f6.o_2) -> DraviLorIdsQuery.Primary =
    {
        reader ->
        DraviLorIdsQuery.Primary(
            __typename =
                reader.c(
                    DraviLorIdsQuery.Primary.fields[0],
                )!!,
            productId =
                reader.c(
                    DraviLorIdsQuery.Primary.fields[1],
                ),
        )
    }
