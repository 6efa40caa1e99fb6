package app.dravilor

/**
 * GraphQL query for the ids of the products bought most often; limit sets both minProducts and
 * maxProducts, so a limit of 10 asks for exactly 10 products.
 */
data class DraviLorIdsQuery(
    val limit: Int,
) : d6.l_2<DraviLorIdsQuery.Data, DraviLorIdsQuery.Data, d6.j_2.b_2> {
    /**
     * This hash identifies the query document; change it together with QUERY_DOCUMENT, or
     * persisted-query lookups stop matching.
     */
    override fun b(): String = "e9e0e8f09f2724def0b3dd268a61550fc32dde7b7a0091d20c2df8fe010e72c9"

    override fun e(): String = QUERY_DOCUMENT

    companion object {
        val OPERATION_NAME =
            object : d6.k_2 {
                override fun a(): String = "DraviLorIds"
            }

        /**
         * The arguments in this text must match the argument maps in Data.FIELDS and Recos.fields,
         * which are built separately.
         */
        val QUERY_DOCUMENT: String =
            f6.k_2.a(
                "query DraviLorIds(\$limit: Int!) {\n" +
                    "  recos(preview: false, image: VERSION_7_200_200) {\n" +
                    "    __typename\n" +
                    "    toplist(hours: 96, sort: BUYS, params: {minProducts: \$limit, maxProducts: \$limit}) {\n" +
                    "      __typename\n" +
                    "      primary {\n" +
                    "        __typename\n" +
                    "        productId\n" +
                    "      }\n" +
                    "    }\n" +
                    "  }\n" +
                    "}",
            )
    }

    /**
     * Transient keeps the variables object out of Java serialization of the query.
     */
    @Transient
    val variables: d6.j_2.b_2 =
        object : d6.j_2.b_2 {
            // Both forms must carry the same "limit" entry, because the writer form is what gets
            // sent and the map form is the plain copy.
            override fun b(): f6.f_2 =
                f6.f_2 {
                    writer ->
                    writer.a("limit", limit)
                }

            override fun c(): Map<String, Any> =
                mutableMapOf(
                    "limit" to limit,
                )
        }

    override fun a(): d6.k_2 = OPERATION_NAME

    /**
     * Only the "recos" field is read at the top level; its nested fields are read through
     * DraviLorRecosFieldsMapper.
     */
    override fun d(): f6.m_2<Data> =
        f6.m_2 { reader -> Data(reader.b(Data.FIELDS[0], DraviLorRecosFieldsMapper)) }

    override fun c(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: d6.q_2,
    ): wn.j_2 = f6.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Data passes through unchanged, so callers get the parsed response as it is.
     */
    override fun f(data: Data?): Data? = data

    override fun g(): d6.j_2.b_2 = variables

    data class Data(
        val recos: Recos?,
    ) : d6.j_2.a_2 {
        companion object {
            val FIELDS: Array<d6.o_2> =
                arrayOf(
                    d6.o_2(
                        d6.o_2.c_2.OBJECT,
                        "recos",
                        "recos",
                        mapOf(
                            "preview" to "false",
                            "image" to "VERSION_7_200_200",
                        ),
                        true,
                        listOf(),
                    ),
                )
        }
    }

    data class Recos(
        val __typename: String,
        val toplist: Toplist?,
    ) {
        companion object {
            val fields: Array<d6.o_2> =
                arrayOf(
                    d6.o_2(
                        d6.o_2.c_2.STRING,
                        "__typename",
                        "__typename",
                        emptyMap(),
                        false,
                        listOf(),
                    ),
                    d6.o_2(
                        d6.o_2.c_2.OBJECT,
                        "toplist",
                        "toplist",
                        mapOf(
                            "hours" to "96",
                            "sort" to "BUYS",
                            "params" to
                                mapOf(
                                    "minProducts" to
                                        mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "limit",
                                        ),
                                    "maxProducts" to
                                        mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "limit",
                                        ),
                                ),
                        ),
                        true,
                        listOf(),
                    ),
                )
        }
    }

    data class Toplist(
        val __typename: String,
        val primary: List<Primary?>?,
    ) {
        companion object {
            val fields: Array<d6.o_2> =
                arrayOf(
                    d6.o_2(
                        d6.o_2.c_2.STRING,
                        "__typename",
                        "__typename",
                        emptyMap(),
                        false,
                        listOf(),
                    ),
                    d6.o_2(
                        d6.o_2.c_2.LIST,
                        "primary",
                        "primary",
                        emptyMap(),
                        true,
                        listOf(),
                    ),
                )
        }
    }

    data class Primary(
        val __typename: String,
        val productId: String?,
    ) {
        companion object {
            val fields: Array<d6.o_2> =
                arrayOf(
                    d6.o_2(
                        d6.o_2.c_2.STRING,
                        "__typename",
                        "__typename",
                        emptyMap(),
                        false,
                        listOf(),
                    ),
                    d6.o_2(
                        d6.o_2.c_2.STRING,
                        "productId",
                        "productId",
                        emptyMap(),
                        true,
                        listOf(),
                    ),
                )
        }
    }
}
