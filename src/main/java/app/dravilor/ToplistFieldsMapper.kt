package app.dravilor

/**
 * Builds a Related object for RelatedIdsQuery, reading its fields by their index in
 * RESPONSE_FIELDS.
 */
internal val ToplistFieldsMapper: (f6.o_2) -> RelatedIdsQuery.Related =
    {
        reader ->
        RelatedIdsQuery.Related(
            typename =
                reader.c(
                    RelatedIdsQuery.Related.RESPONSE_FIELDS[0],
                )!!,
            primary =
                reader.a(
                    RelatedIdsQuery.Related.RESPONSE_FIELDS[1],
                    PrimaryMapper,
                ),
        )
    }
