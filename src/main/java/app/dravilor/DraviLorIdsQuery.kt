/*
 * Defines a GraphQL query that requests a recos toplist (hours 96, sort BUYS) and reads back only
 * the productId of each primary entry, with limit used as both the minimum and the maximum product
 * count. The nested data classes Data, Recos, Toplist and Primary mirror the response shape.
 * Parsing enters through responseFieldMapper, which hands each nested object to the
 * DraviLor*FieldsMapper functions. The marshallers write the same objects back out, and both
 * directions address fields by their position in the companion field arrays, so those arrays must
 * keep the order the mappers expect. The request-body and parse overloads all funnel into one
 * Apollo helper each, filling in default scalar adapters and flags.
 */
package app.dravilor

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class DraviLorIdsQuery(
    val limit: Int,
) : Query<DraviLorIdsQuery.Data, DraviLorIdsQuery.Data, Operation.Variables> {
    /**
     * A fixed identifier that does not depend on limit; OperationRequestBodyComposer sends it when
     * persisted queries are requested.
     */
    override fun operationId(): String = "e9e0e8f09f2724def0b3dd268a61550fc32dde7b7a0091d20c2df8fe010e72c9"

    override fun queryDocument(): String = QUERY_DOCUMENT

    companion object {
        /**
         * A single shared name object; its value matches the operation name written in
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME =
            object : OperationName {
                override fun name(): String = "DraviLorIds"
            }

        /**
         * Minified once when the class loads. The \$ escape keeps the literal $limit for GraphQL,
         * and because $limit feeds both minProducts and maxProducts, a limit of 10 asks for
         * exactly 10 products. These fixed arguments are repeated in Data.FIELDS and Recos.fields
         * and must stay in step with them.
         */
        val QUERY_DOCUMENT: String =
            QueryDocumentMinifier.minify(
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
     * Derived entirely from limit. It is kept out of Java serialization, and as a body property it
     * takes no part in the data class's equals, hashCode or copy.
     */
    @Transient
    val variables: Operation.Variables =
        object : Operation.Variables() {
            // Writes limit as an Int under "limit", which matches the non-null $limit: Int!
            // declared in the document.
            override fun marshaller(): InputFieldMarshaller =
                InputFieldMarshaller {
                    writer ->
                    writer.writeInt("limit", limit)
                }

            // Holds the same single entry as the marshaller, in a fresh map on each call.
            override fun valueMap(): Map<String, Any> =
                mutableMapOf(
                    "limit" to limit,
                )
        }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Only the "recos" field is read at the top level; its nested fields are read through
     * DraviLorRecosFieldsMapper.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper { reader -> Data(reader.readObject(Data.FIELDS[0], DraviLorRecosFieldsMapper)) }

    /**
     * Both flags go straight to the composer, which decides from them whether to include the
     * document text and the operation id.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Defaults to a body that carries the full document and does not use persisted queries.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)

    /**
     * The default adapters are enough here because the query uses only Int, String and object
     * fields.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * The parser reads the JSON from source and builds Data through responseFieldMapper; GraphQL
     * errors come back inside the Response.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a new Buffer so that both input forms share the BufferedSource path.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Data is used for both the data and the variables type parameters, so it is returned
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * recos may be null. In that case the marshaller writes a null object for it.
     */
    data class Data(
        val recos: Recos?,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer -> writer.writeObject(FIELDS[0], recos?.marshaller()) }

        companion object {
            /**
             * Index 0 is read by responseFieldMapper and written by the marshaller. Its arguments
             * repeat the document's preview and image values, and true marks the field as
             * nullable.
             */
            val FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forObject(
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

    /**
     * __typename is required: DraviLorRecosFieldsMapper applies !! to it, so a response without it
     * throws during parsing.
     */
    data class Recos(
        val __typename: String,
        val toplist: Toplist?,
    ) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], __typename)
                writer.writeObject(fields[1], toplist?.marshaller())
            }

        companion object {
            /**
             * Order matters: index 0 is __typename and index 1 is toplist. In the toplist
             * arguments, the kind/variableName maps refer to the limit variable rather than
             * embedding a value, so they resolve to whatever limit the query carries.
             */
            val fields: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString(
                        "__typename",
                        "__typename",
                        emptyMap(),
                        false,
                        listOf(),
                    ),
                    ResponseField.forObject(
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

    /**
     * primary is a nullable list whose elements may also be null, and the marshaller keeps both
     * levels of null.
     */
    data class Toplist(
        val __typename: String,
        val primary: List<Primary?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], __typename)
                // A null list is handed to writeList as null, so forEach is skipped; each null
                // element is written as a null object.
                writer.writeList(fields[1], primary) { items, listItemWriter ->
                    items?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                }
            }

        companion object {
            val fields: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString(
                        "__typename",
                        "__typename",
                        emptyMap(),
                        false,
                        listOf(),
                    ),
                    ResponseField.forList(
                        "primary",
                        "primary",
                        emptyMap(),
                        true,
                        listOf(),
                    ),
                )
        }
    }

    /**
     * productId stays null when the response omits it, while a missing __typename makes
     * DraviLorPrimaryFieldsMapper throw.
     */
    data class Primary(
        val __typename: String,
        val productId: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], __typename)
                writer.writeString(fields[1], productId)
            }

        companion object {
            val fields: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString(
                        "__typename",
                        "__typename",
                        emptyMap(),
                        false,
                        listOf(),
                    ),
                    ResponseField.forString(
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
