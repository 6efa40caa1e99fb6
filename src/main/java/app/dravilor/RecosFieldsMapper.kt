package app.dravilor

/**
 * The order of RESPONSE_FIELDS matters: index 0 must be the typename and index 1 the related
 * field.
 */
internal val RecosFieldsMapper: (f6.o_2) -> RelatedIdsQuery.Recos =
    {
        reader ->
        RelatedIdsQuery.Recos(
            typename =
                reader.c(
                    RelatedIdsQuery.Recos.RESPONSE_FIELDS[0],
                )!!,
            related =
                reader.b(
                    RelatedIdsQuery.Recos.RESPONSE_FIELDS[1],
                    ToplistFieldsMapper,
                ),
        )
    }
