/*
 * Builds one GraphQL query that asks the `recos` field for products related to the given IDs by
 * the VIEWED_TOGETHER relationship, filtered by tags, and maps the JSON answer onto nested data
 * classes. The constructor values reach the request through variables(), which both writes them
 * with an InputFieldWriter and lists them in valueMap(). Every composeRequestBody overload ends in
 * OperationRequestBodyComposer, and every parse overload ends in SimpleOperationResponseParser,
 * which reads the response through responseFieldMapper(). Data, Recos, Related and Primary each
 * keep a RESPONSE_FIELDS array addressed by position, and their marshallers write fields back in
 * that same order.
 */
package app.dravilor

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashCode come from ids, limit and tags only, because the variables object is
 * declared in the body rather than the constructor. The single limit feeds both minProducts and
 * maxProducts, so limit = 5 asks for no fewer and no more than 5 products.
 */
data class RelatedProductIdsWithTagsQuery(
    val ids: List<String>,
    val limit: Int,
    val tags: List<String>
) : Query<RelatedProductIdsWithTagsQuery.Data, RelatedProductIdsWithTagsQuery.Data, Operation.Variables> {

    companion object {

        /**
         * Sent by operationId() as the operation identifier; it has to change together with QUERY_DOCUMENT
         * or the two no longer describe the same query.
         */
        const val OPERATION_ID: String = "86c317e7cdeded064ad7c8434421a0001aa582d432d6e2eaf9df0f91fc2b21ce"

        // The document is minified once before being sent with requests.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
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

        /**
         * The name returned here matches the operation name written inside QUERY_DOCUMENT.
         */
        val OPERATION: OperationName = object : OperationName {
            override fun name(): String = "RelatedProductIdsWithTags"
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION

    @Transient
    private val variables: Operation.Variables =
        object : Operation.Variables() {
            override fun marshaller(): InputFieldMarshaller {
                return object : InputFieldMarshaller {
                    override fun marshal(writer: InputFieldWriter) {
                        // Each id becomes one list item, in list order; an empty ids list writes
                        // an empty list.
                        writer.writeList("ids") { listItemWriter ->
                            for (it in ids) {
                                listItemWriter.writeString(it)
                            }
                        }
                        // Written once, although the query document refers to $limit twice.
                        writer.writeInt("limit", limit)
                        // The document declares tags as [String!]!, so the list and each of its
                        // entries are required.
                        writer.writeList("tags") { listItemWriter ->
                            for (it in tags) {
                                listItemWriter.writeString(it)
                            }
                        }
                    }
                }
            }

            // A LinkedHashMap keeps the keys in declaration order, ids, limit, tags, matching the
            // writer in marshaller().
            override fun valueMap(): Map<String, Any> {
                // The map holds the same list objects passed to the constructor.
                val result = LinkedHashMap<String, Any>()
                result["ids"] = ids
                result["limit"] = limit
                result["tags"] = tags
                return result
            }
        }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Both flags pass through unchanged, and the composer receives this query, so it reads
     * operationId(), queryDocument() and variables() from this instance.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * This overload always uses autoPersistQueries = false and withQueryDocument = true.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)

    /**
     * With no adapters given, ScalarTypeAdapters.DEFAULT is used.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer so that the ByteString path reuses the BufferedSource
     * overload.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The query's Data type and its wrapped type are the same class, so the data is returned
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                // RESPONSE_FIELDS[0] is the only Data field, "recos".
                val recos = responseReader.readObject(Data.RESPONSE_FIELDS[0], RecosFieldsMapper)
                // A null `recos` in the response gives Data(null), because the field is declared
                // optional.
                return Data(recos as Recos?)
            }
        }
    }

    /**
     * Root of the parsed result; it holds only the `recos` object.
     */
    data class Data(
        val recos: Recos?
    ) : Operation.Data {
        /**
         * A null recos is written as a null object instead of being left out.
         */
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], recos?.marshaller()) }

        companion object {

            /**
             * The argument map holds the two literal arguments of `recos` from QUERY_DOCUMENT,
             * with both values stored as strings.
             */
            val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forObject(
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

    /**
     * __typename is required (the `false` optional flag in RESPONSE_FIELDS), while related may be
     * null.
     */
    data class Recos(
        val __typename: String,
        val related: Related?
    ) {
        /**
         * Writes __typename first and then related, in the same order as RESPONSE_FIELDS indexes 0
         * and 1.
         */
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], related?.marshaller())
            }

        companion object {

            /**
             * Field order must match the selection set in QUERY_DOCUMENT, and the argument map
             * must mirror its literal arguments. Variable references are written as {"kind":
             * "Variable", "variableName": ...} so they resolve against variables() at request time.
             */
            val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField.forObject(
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

    /**
     * primary can be null as a whole, and each of its entries can also be null.
     */
    data class Related(
        val __typename: String,
        val primary: List<Primary?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The list lambda gets null items when primary is null, so the safe call writes
                // nothing. A null entry passes a null marshaller, which keeps its place in the
                // list.
                writer.writeList(RESPONSE_FIELDS[1], primary) { items, listItemWriter ->
                    items?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                }
            }

        companion object {

            /**
             * primary is an optional list field with no arguments; its items are Primary objects.
             */
            val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField.forList(
                        "primary",
                        "primary",
                        emptyMap(),
                        true,
                        emptyList()
                    )
                )
        }
    }

    /**
     * Leaf of the selection set; productId is the value that the query asks for.
     */
    data class Primary(
        val __typename: String,
        val productId: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // productId may be null, which matches its optional flag `true` in
                // RESPONSE_FIELDS.
                writer.writeString(RESPONSE_FIELDS[1], productId)
            }

        companion object {

            /**
             * Index 0 is the required __typename and index 1 is the optional productId, in the
             * order of the selection inside `primary`.
             */
            val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField.forString(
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
