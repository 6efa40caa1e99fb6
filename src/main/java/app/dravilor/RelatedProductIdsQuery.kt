/*
 * Defines a GraphQL query for the Apollo runtime that asks for the product ids viewed together
 * with a given list of ids, capped by a limit. The query object holds the two variables and
 * exposes them twice: as a plain map through VARIABLES and as a streaming writer through
 * VariablesWriter and IdsListVariable. Request bodies go out through OperationRequestBodyComposer,
 * and replies come back through SimpleOperationResponseParser, which calls responseFieldMapper to
 * build the nested Data, Recos, Related and Primary objects. Each nested class keeps a FIELDS
 * array whose index order is shared by the reader and by its own marshaller, so adding or
 * reordering an entry means updating both.
 */
package app.dravilor

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Get related products
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantExplicitType", "RedundantVisibilityModifier", "PrivatePropertyName", "UNUSED_VARIABLE",
    "FunctionName", "CAST_NEVER_SUCCEEDS")
/**
 * Because VARIABLES is declared in the body rather than the constructor, equals and hashCode of
 * this data class depend only on ids and limit.
 */
data class RelatedProductIdsQuery(
  val ids: List<String?>,
  val limit: Int
) : Query<RelatedProductIdsQuery.Data, RelatedProductIdsQuery.Data, Operation.Variables> {
  override fun name(): OperationName = OPERATION_NAME

  override fun queryDocument(): String = OPERATION_DOCUMENT

  override fun operationId(): String = OPERATION_ID

  /**
   * The raw and wrapped data types are both Data, so the parsed value is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = VARIABLES

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    // Each !! on __typename throws if a present object arrives without that field, while recos,
    // related, primary and productId are read as nullable and may stay null.
    return ResponseFieldMapper.invoke { reader ->
      Data(
        recos = reader.readObject(Data.FIELDS[0]) { reader ->
          Recos(
            __typename = reader.readString(Recos.FIELDS[0])!!,
            related = reader.readObject(Recos.FIELDS[1]) { reader ->
              Related(
                __typename = reader.readString(Related.FIELDS[0])!!,
                primary = reader.readList(Related.FIELDS[1]) { reader ->
                  reader.readObject { reader ->
                    Primary(
                      __typename = reader.readString(Primary.FIELDS[0])!!,
                      productId = reader.readString(Primary.FIELDS[1])
                    )
                  }
                }
              )
            }
          )
        }
      )
    }
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * The defaults are no persisted-query mode and the full document text included in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a Buffer and calls the source overload, so all four parse overloads end in
   * SimpleOperationResponseParser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  data class Data(
    val recos: Recos?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer -> writer.writeObject(FIELDS[0], recos?.marshaller()) }

    companion object {
      /**
       * The recos field sends two fixed arguments taken from the document, not variables.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("recos", "recos", mapOf<String, Any>(
        "preview" to "true",
        "image" to "VERSION_7_200_200"), true, emptyList())
      )
    }
  }

  data class Recos(
    val __typename: String,
    val related: Related?
  ) {
    /**
     * Writes fields in FIELDS order; a null related is handed to the writer as a null marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
          writer.writeString(FIELDS[0], __typename)
          writer.writeObject(FIELDS[1], related?.marshaller())
        }

    companion object {
      /**
       * The same limit variable fills both minProducts and maxProducts; with limit = 5, the
       * request carries minProducts 5 and maxProducts 5.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, emptyList()),
        ResponseField.forObject("related", "related", mapOf<String, Any>(
        "relationship" to "VIEWED_TOGETHER",
        "productIds" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "ids"),
        "params" to mapOf<String, Any>(
            "minProducts" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "limit"),
            "maxProducts" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "limit"))), true, emptyList())
      )
    }
  }

  data class Related(
    val __typename: String,
    val primary: List<Primary?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
          writer.writeString(FIELDS[0], __typename)
          // A null list produces no items, and a null element is written as a null marshaller
          // instead of being skipped.
          writer.writeList(FIELDS[1], primary) { items, listItemWriter ->
            items?.forEach { listItemWriter.writeObject(it?.marshaller()) }
          }
        }

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, emptyList()),
        ResponseField.forList("primary", "primary", null, true, emptyList())
      )
    }
  }

  data class Primary(
    val __typename: String,
    val productId: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
          writer.writeString(FIELDS[0], __typename)
          writer.writeString(FIELDS[1], productId)
        }

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, emptyList()),
        ResponseField.forString("productId", "productId", null, true, emptyList())
      )
    }
  }

  class IdsListVariable(private val query: RelatedProductIdsQuery) : (InputFieldWriter.ListItemWriter) -> Unit {
    override fun invoke(listItemWriter: InputFieldWriter.ListItemWriter) {
      // Entries keep their order and null ids are written as null items, matching the [String]!
      // type, where the list is required but its entries may be null.
      for (item in query.ids) {
        listItemWriter.writeString(item)
      }
    }
  }

  /**
   * The keys "ids" and "limit" must match the $ids and $limit names declared in
   * OPERATION_DOCUMENT.
   */
  class VariablesWriter(private val query: RelatedProductIdsQuery) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
      writer.writeList("ids", IdsListVariable(query))
      writer.writeInt("limit", query.limit)
    }
  }

  @Transient
  private val VARIABLES: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["ids"] = ids
      result["limit"] = limit
      return result
    }

    // Hands the enclosing query, not this anonymous object, to the writer, which reads ids and
    // limit straight from it.
    override fun marshaller(): InputFieldMarshaller = RelatedProductIdsQuery.VariablesWriter(this@RelatedProductIdsQuery)
  }

  companion object {
    /**
     * Minified once, when the companion is initialised; the declared variables and field
     * selections here must stay in step with the FIELDS arrays and VariablesWriter.
     */
    val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query RelatedProductIds(\$ids: [String]!, \$limit: Int!) {\n  recos(preview: true, image: VERSION_7_200_200) {\n    __typename\n    related(relationship: VIEWED_TOGETHER, productIds: \$ids, params: {minProducts: \$limit, maxProducts: \$limit}) {\n      __typename\n      primary {\n        __typename\n        productId\n      }\n    }\n  }\n}"
        )

    /**
     * Returned unchanged by operationId().
     */
    const val OPERATION_ID: String =
        "8f8365c242a236b4105bad6823555cc5a0e4926dac3d0ee4a697048e3a6797af"

    /**
     * Returned by name(); the string matches the operation name in OPERATION_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "RelatedProductIds"
    }
  }
}
