package app.dravilor

import app.callbacks.j_2
import app.callbacks.k_2
import app.callbacks.l_2
import app.callbacks.o_2
import app.callbacks.q_2
import f6.g_2
import f6.h_2
import f6.m_2

data class RelatedProductIdsWithTagsQuery(
    val ids: List<String>,
    val limit: Int,
    val tags: List<String>
) : l_2<RelatedProductIdsWithTagsQuery.Data, RelatedProductIdsWithTagsQuery.Data, j_2.b_2> {

    companion object {

        /**
         * Sent by b() as the operation identifier; it has to change together with QUERY_DOCUMENT
         * or the two no longer describe the same query.
         */
        const val OPERATION_ID: String = "86c317e7cdeded064ad7c8434421a0001aa582d432d6e2eaf9df0f91fc2b21ce"

        // The document is minified once before being sent with requests.
        val QUERY_DOCUMENT: String = f6.k_2.a(
            "query RelatedProductIdsWithTags(\$ids: [String]!, \$limit: Int!, \$tags: [String!]!) {\n" +
                    "  recos(preview: true, image: VERSION_7_200_200) {\n" +
                    "    __typename\n" +
                    "    related(relationship: VIEWED_TOGETHER, productIds: \$ids, params: {minProducts: \$limit, maxProducts: \$limit, include: {tags1: \$tags}}) {\n" +
                    "      __typename\n" +
                    "      primary {\n" +
                    "        __typename\n" +
                    "        productId\n" +
                    "      }\n" +
                    "    }\n" +
                    "  }\n" +
                    "}"
        )

        val OPERATION: k_2 = object : k_2 {
            override fun a(): String = "RelatedProductIdsWithTags"
        }
    }

    override fun b(): String = OPERATION_ID

    override fun e(): String = QUERY_DOCUMENT

    override fun a(): k_2 = OPERATION

    @Transient
    private val variables: j_2.b_2 =
        object : j_2.b_2() {
            override fun b(): f6.f_2 {
                return object : f6.f_2 {
                    override fun a(writer: g_2) {
                        // Each id is written as its own list item in list order; an empty ids list
                        // is written as an empty list.
                        writer.b("ids") { listItemWriter ->
                            for (it in ids) {
                                listItemWriter.a(it)
                            }
                        }
                        writer.a("limit", limit)
                        writer.b("tags") { listItemWriter ->
                            for (it in tags) {
                                listItemWriter.a(it)
                            }
                        }
                    }
                }
            }

            // A LinkedHashMap keeps the keys in declaration order, ids, limit, tags, matching the
            // writer in b().
            override fun c(): Map<String, Any> {
                val result = LinkedHashMap<String, Any>()
                result["ids"] = ids
                result["limit"] = limit
                result["tags"] = tags
                return result
            }
        }

    override fun g(): j_2.b_2 {
        return variables
    }

    override fun c(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: q_2
    ): wn.j_2 = h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The query's Data is also its wrapped result type, so it is passed through unchanged, null
     * included.
     */
    override fun f(data: Data?): Data? = data

    override fun d(): m_2<Data> {
        return object : m_2<Data> {
            override fun a(responseReader: f6.o_2): Data {
                // The cast assumes the runtime always hands in a t6.a_2 reader; any other f6.o_2
                // throws ClassCastException here. RESPONSE_FIELDS[0] is the only Data field,
                // "recos".
                val recos = (responseReader as t6.a_2).b(Data.RESPONSE_FIELDS[0], RecosFieldsMapper.instance)
                // recos is nullable in the schema (the true flag in RESPONSE_FIELDS), so a missing
                // or null object yields Data(null) rather than failing.
                return Data(recos as Recos?)
            }
        }
    }

    data class Data(
        val recos: Recos?
    ) : j_2.a_2 {

        companion object {

            /**
             * image and preview are literals here and in the document, so both have to be edited
             * together.
             */
            val RESPONSE_FIELDS: Array<o_2> =
                arrayOf(
                    o_2(
                        o_2.c_2.OBJECT,
                        "recos",
                        "recos",
                        mapOf(
                            "preview" to "true",
                            "image" to "VERSION_7_200_200"
                        ),
                        true,
                        emptyList()
                    )
                )
        }
    }

    data class Recos(
        val __typename: String,
        val related: Related?
    ) {

        companion object {

            /**
             * Field order must match the selection set in QUERY_DOCUMENT, and the argument map
             * must mirror its literal arguments. Variable references are written as {"kind":
             * "Variable", "variableName": ...} so they resolve against g() at request time.
             */
            val RESPONSE_FIELDS: Array<o_2> =
                arrayOf(
                    o_2(o_2.c_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    o_2(
                        o_2.c_2.OBJECT,
                        "related",
                        "related",
                        mapOf(
                            "relationship" to "VIEWED_TOGETHER",
                            "productIds" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "ids"
                            ),
                            "params" to mapOf(
                                "minProducts" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "limit"
                                ),
                                "maxProducts" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "limit"
                                ),
                                "include" to mapOf(
                                    "tags1" to mapOf(
                                        "kind" to "Variable",
                                        "variableName" to "tags"
                                    )
                                )
                            )
                        ),
                        true,
                        emptyList()
                    )
                )
        }
    }

    data class Related(
        val __typename: String,
        val primary: List<Primary>?
    ) {

        companion object {

            val RESPONSE_FIELDS: Array<o_2> =
                arrayOf(
                    o_2(o_2.c_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    o_2(
                        o_2.c_2.LIST,
                        "primary",
                        "primary",
                        emptyMap(),
                        true,
                        emptyList()
                    )
                )
        }
    }

    data class Primary(
        val __typename: String,
        val productId: String?
    ) {

        companion object {

            val RESPONSE_FIELDS: Array<o_2> =
                arrayOf(
                    o_2(o_2.c_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    o_2(
                        o_2.c_2.STRING,
                        "productId",
                        "productId",
                        emptyMap(),
                        true,
                        emptyList()
                    )
                )
        }
    }
}
