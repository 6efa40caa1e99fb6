package app.dravilor

// Reads one element of the "primary" list as an object.
internal val DraviLorPrimaryMapper: (f6.o_2.a_2) -> DraviLorIdsQuery.Primary =
    {
        reader ->
        reader.a(
            DraviLorPrimaryFieldsMapper,
        )
    }
