package app.dravilor

/**
 * Recos.fields index 0 must be the typename and index 1 the toplist, or the reads get the wrong
 * fields.
 */
internal val DraviLorRecosFieldsMapper: (f6.o_2) -> DraviLorIdsQuery.Recos =
    {
        reader ->
        DraviLorIdsQuery.Recos(
            __typename =
                reader.c(
                    DraviLorIdsQuery.Recos.fields[0],
                )!!,
            toplist =
                reader.b(
                    DraviLorIdsQuery.Recos.fields[1],
                    DraviLorToplistFieldsMapper,
                ),
        )
    }
