package app.dravilor

// Reads one element of the "primary" list as an object.
internal val PrimaryMapper: (f6.o_2.a_2) -> RelatedIdsQuery.Primary =
    {
        reader ->
        reader.a(
            PrimaryFieldsMapper,
        )
    }
