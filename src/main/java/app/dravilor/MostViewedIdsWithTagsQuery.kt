/*
 * Describes a GraphQL query for the product ids in a most-viewed top list, sized by limit and
 * filtered by tags, and turns the JSON reply into nested immutable objects. The limit and tags
 * fields feed both the variables map and VariablesWriter, which put them into the request body
 * built by OperationRequestBodyComposer. On the reply, parse hands the stream to
 * SimpleOperationResponseParser, and DataMapper chains RecosMapper3, ToplistMapper3,
 * PrimaryItemMapper and PrimaryMapper4 down to each Primary. Each nested type has a
 * RESPONSE_FIELDS array that the mappers and marshallers index by position, so the arrays and the
 * readers must change together.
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
import com.apollographql.apollo.api.internal.ResponseReader
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class MostViewedIdsWithTagsQuery(
  public val limit: Int,
  public val tags: List<String>,
) : Query<MostViewedIdsWithTagsQuery.Data, MostViewedIdsWithTagsQuery.Data, Operation.Variables> {
  /**
   * Reads limit and tags through this@MostViewedIdsWithTagsQuery, so the values always come from
   * the enclosing query instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call, with keys that match the $limit and $tags names in
    // QUERY_DOCUMENT. For example, limit 10 and tags ["a"] give {limit=10, tags=[a]}, and the tags
    // list is stored as given.
    public override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["limit"] = this@MostViewedIdsWithTagsQuery.limit
      result["tags"] = this@MostViewedIdsWithTagsQuery.tags
      return result
    }

    // Returns a new writer bound to this query, so the request body and valueMap carry the same
    // values.
    public override fun marshaller(): InputFieldMarshaller = VariablesWriter(this@MostViewedIdsWithTagsQuery)
  }

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * All composeRequestBody overloads end here, and the two flags are passed through unchanged.
   */
  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters,
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Without flags, the body includes the full query document and does not request auto-persisting.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * Uses the default adapters, because the query's variables and fields are only Int, String and
   * lists of them.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * The parser walks the JSON and builds Data through this query's field mapper, DataMapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer, so every parse overload ends in the BufferedSource
   * path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

  public override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type, so it is returned unchanged.
   */
  public override fun wrapData(`data`: Data?): Data? = `data`

  public override fun variables(): Operation.Variables = variables

  public override fun operationId(): String = OPERATION_ID

  /**
   * One entry of the top list, with a productId that may be null, as its RESPONSE_FIELDS entry
   * declares.
   */
  public data class Primary(
    public val __typename: String,
    public val productId: String?,
  ) {
    /**
     * Writes the fields in the same positional order that PrimaryMapper4 reads them.
     */
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeString(RESPONSE_FIELDS[1], productId)
        }

    public companion object {
      /**
       * Position 0 is the non-null __typename and position 1 is the nullable productId, and the
       * mappers read them by these indexes.
       */
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", emptyMap(), false, listOf()),
        ResponseField.forString("productId", "productId", emptyMap(), true, listOf())
      )
    }
  }

  /**
   * Both the primary list and each element in it may be null.
   */
  public data class Toplist(
    public val __typename: String,
    public val primary: List<Primary?>?,
  ) {
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // A null list writes no items, and a null element is written as a null object.
          writer.writeList(RESPONSE_FIELDS[1], primary) { items, listItemWriter ->
            items?.forEach { listItemWriter.writeObject(it?.marshaller()) }
          }
        }

    public companion object {
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", emptyMap(), false, listOf()),
        ResponseField.forList("primary", "primary", emptyMap(), true, listOf())
      )
    }
  }

  public data class Recos(
    public val __typename: String,
    public val toplist: Toplist?,
  ) {
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeObject(RESPONSE_FIELDS[1], toplist?.marshaller())
        }

    public companion object {
      /**
       * The toplist arguments mirror QUERY_DOCUMENT: hours 96 and sort VIEWS are literals. Entries
       * with kind Variable take their value from the query variables, so both minProducts and
       * maxProducts come from limit and include.tags1 comes from tags.
       */
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", emptyMap(), false, listOf()),
        ResponseField.forObject("toplist", "toplist", mapOf("hours" to "96", 
            
            "sort" to "VIEWS", 
            
            "params" to mapOf(
              "minProducts" to mapOf("kind" to "Variable", "variableName" to "limit"), 
              
              "maxProducts" to mapOf("kind" to "Variable", "variableName" to "limit"), 
              
              "include" to mapOf("tags1" to mapOf("kind" to "Variable", "variableName" to "tags"))
            )
          ), true, listOf())
      )
    }
  }

  public data class Data(
    public val recos: Recos?,
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], recos?.marshaller()) }

    public companion object {
      /**
       * The fixed preview and image arguments on recos match the literals in QUERY_DOCUMENT.
       */
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("recos", "recos", mapOf("preview" to "false", 
            
            "image" to "VERSION_7_200_200"), true, listOf())
      )
    }
  }

  // Reads the root "recos" object of the response.
  private class DataMapper : ResponseFieldMapper<Data> {
    /**
     * Recos is nullable here, so when the recos value is null the result is Data(null).
     */
    public override fun map(responseReader: ResponseReader): Data =
        Data(responseReader.readObject<Recos>(Data.RESPONSE_FIELDS[0]) { reader ->
      RecosMapper3().invoke(reader)
    })
  }

  // Writes the query variables into the request.
  private class VariablesWriter(
    private val `query`: MostViewedIdsWithTagsQuery,
  ) : InputFieldMarshaller {
    /**
     * Writes limit first and then tags. An empty tags list is written as an empty list.
     */
    public override fun marshal(writer: InputFieldWriter) {
      writer.writeInt("limit", query.limit)
      writer.writeList("tags") { listItemWriter ->
        for (item_tags in query.tags) {
          listItemWriter.writeString(item_tags)
        }
      }
    }
  }

  public companion object {
    public const val OPERATION_ID: String =
        "4ea212ffa31667012ed8a54d145e661bc5e9e14cf82a4d28b79969b8e65ae6de"

    /**
     * The ${'$'} form puts a literal dollar sign into the raw string, which would otherwise start
     * a Kotlin template. trimMargin strips the leading bars, and minify shortens the whitespace
     * before the document is sent.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query MostViewedIdsWithTags(${'$'}limit: Int!, ${'$'}tags: [String!]!) {
        |  recos(preview: false, image: VERSION_7_200_200) {
        |    __typename
        |    toplist(hours: 96, sort: VIEWS, params: {minProducts: ${'$'}limit, maxProducts: ${'$'}limit, include: {tags1: ${'$'}tags}}) {
        |      __typename
        |      primary {
        |        __typename
        |        productId
        |      }
        |    }
        |  }
        |}
        """.trimMargin()
    )

    /**
     * Must match the operation name declared in QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "MostViewedIdsWithTags"
    }
  }
}
