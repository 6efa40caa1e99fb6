package app.dravilor

/**
 * Toplist.fields index 1 is the primary list; a null list stays null and is not made empty.
 */
internal val DraviLorToplistFieldsMapper: (f6.o_2) -> DraviLorIdsQuery.Toplist =
    {
        reader ->
        DraviLorIdsQuery.Toplist(
            __typename =
                reader.c(
                    DraviLorIdsQuery.Toplist.fields[0],
                )!!,
            primary =
                reader.a(
                    DraviLorIdsQuery.Toplist.fields[1],
                    DraviLorPrimaryMapper,
                ),
        )
    }
