/*
 * Builds the GraphQL query MostViewedIds, which takes one Int variable called limit, and turns its
 * JSON response back into nested Kotlin objects for the Apollo runtime. The client sends limit
 * through variables() or composeRequestBody(). parse() then reads the reply through
 * responseFieldMapper(), which passes the recos object to RecosMapper2, which uses ToplistMapper2
 * and, for each list element, PrimaryMapper3. Every nested class has a RESPONSE_FIELDS array, and
 * both the mappers and its marshaller() index into it, so reading and writing follow the same
 * field order. The result is Data, then Recos, then Toplist, then a list of Primary values that
 * each hold a productId.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The query's only state is limit, so two instances with the same limit are equal and hash alike,
 * and they describe the same request.
 */
class MostViewedIdsQuery(
  val limit: Int
) : Query<MostViewedIdsQuery.Data, MostViewedIdsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun wrapData(data: Data?): Data? = data

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key "limit" must match the $limit variable declared in QUERY_DOCUMENT and the name
    // written by the marshaller below; if the names differ, the value is sent under a name the
    // query does not declare.
    override fun valueMap() = LinkedHashMap<String, Any?>().apply {
      put("limit", limit)
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeInt("limit", limit)
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * Delegates to Apollo's composer; the two flags decide whether the body carries the query text,
   * the persisted-query extension, or both.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * This overload always sends the full query text and turns automatic persisted queries off.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a fresh okio Buffer so both input forms share the BufferedSource path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Overloads without adapters fall back to ScalarTypeAdapters.DEFAULT; this query only uses
   * built-in String and Int scalars.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)


  /**
   * Reads the single root field recos at RESPONSE_FIELDS[0]; because that field is declared
   * optional, a JSON null there gives Data(recos = null).
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
      val data = Data(
        recos = it.readObject(Data.RESPONSE_FIELDS[0], RecosMapper2),
      )
      data
    }

  override fun equals(other: Any?): Boolean = (this === other) || (other is MostViewedIdsQuery && this.limit == other.limit)

  override fun hashCode(): Int = limit.hashCode()

  override fun toString(): String = "MostViewedIdsQuery(limit=$limit)"

  public data class Data(
    val recos: Recos?,
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], recos?.marshaller()) }

    override fun equals(other: Any?): Boolean = (this === other) || (other is Data && this.recos == other.recos)

    override fun hashCode(): Int = recos?.hashCode() ?: 0

    override fun toString(): String = "Data(recos=$recos)"

    public companion object {
      /**
       * The arguments map mirrors the literal arguments preview: false and image:
       * VERSION_7_200_200 in the query text, stored as strings.
       */
      val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
          ResponseField.forObject("recos", "recos", mapOf<String, Any>(
                  "preview" to "false",
                  "image" to "VERSION_7_200_200"
                  ), true, emptyList())
      )
    }
  }

  public data class Recos(
    val __typename: String,
    val toplist: Toplist?,
  ) {
    /**
     * The write order follows RESPONSE_FIELDS, and a null toplist is written as null rather than
     * skipped.
     */
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeObject(RESPONSE_FIELDS[1], toplist?.marshaller())
        }

    override fun equals(other: Any?): Boolean = (this === other) || (other is Recos && this.__typename == other.__typename && this.toplist == other.toplist)

    /**
     * The hash uses a multiplier of 31; a null toplist adds 0, so Recos("X", null) hashes to
     * "X".hashCode() * 31.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (toplist?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Recos(__typename=$__typename, toplist=$toplist)"

    public companion object {
      /**
       * In toplist's arguments, the nested maps with kind "Variable" and variableName "limit"
       * stand for $limit. minProducts and maxProducts therefore get the same value; for example,
       * limit = 10 sends 10 for both. hours and sort are fixed literals.
       */
      val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, emptyList()),
          ResponseField.forObject("toplist", "toplist", mapOf<String, Any>(
                  "hours" to "96",
                                   "sort" to "VIEWS",
                                   "params" to mapOf<String, Any>(
                                   "minProducts" to mapOf<String, Any>(
                                   "kind" to "Variable", "variableName" to "limit"),
                                   "maxProducts" to mapOf<String, Any>(
                                   "kind" to "Variable", "variableName" to "limit")
              )), true, emptyList())
      )
    }
  }

  public data class Toplist(
    val __typename: String,
    val primary: List<Primary>?,
  ) {
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // Each element is written through its own marshaller; for a null list, the null-safe
          // forEach writes no elements.
          writer.writeList(RESPONSE_FIELDS[1], primary) { items, listItemWriter ->
            items?.forEach { listItemWriter.writeObject(it.marshaller()) }
          }
        }

    override fun equals(other: Any?): Boolean = (this === other) || (other is Toplist && this.__typename == other.__typename && this.primary == other.primary)

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (primary?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Toplist(__typename=$__typename, primary=$primary)"

    public companion object {
      /**
       * primary is declared optional and takes no arguments; ToplistMapper2 reads each of its
       * elements with PrimaryListItemMapper2.
       */
      val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, emptyList()),
          ResponseField.forList("primary", "primary", emptyMap(), true, emptyList())
      )
    }
  }

  public data class Primary(
    val __typename: String,
    val productId: String?,
  ) {
    /**
     * productId may be null, which matches the optional flag on RESPONSE_FIELDS[1]. __typename is
     * required, and PrimaryMapper3 throws at its !! if it is missing.
     */
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeString(RESPONSE_FIELDS[1], productId)
        }

    override fun equals(other: Any?): Boolean = (this === other) || (other is Primary && this.__typename == other.__typename && this.productId == other.productId)

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (productId?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Primary(__typename=$__typename, productId=$productId)"

    public companion object {
      val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, emptyList()),
          ResponseField.forString("productId", "productId", null, true, emptyList())
      )
    }
  }

  public companion object {
    /**
     * Returned by operationId() and used as the operation's identifier when the request body is
     * composed.
     */
    public val OPERATION_ID: String =
        "eabf43aca8c5aa3454a2a39c86a26b8cc6dc874c3227deaca238bc3b2cf76bb0"

    /**
     * The text is minified once, when the companion object is initialized. ${'$'} puts a literal
     * dollar sign into the GraphQL, so Kotlin does not treat $limit as string interpolation.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query MostViewedIds(${'$'}limit: Int!) {
      |  recos(preview: false, image: VERSION_7_200_200) {
      |    __typename
      |    toplist(hours: 96, sort: VIEWS, params: {minProducts: ${'$'}limit, maxProducts: ${'$'}limit}) {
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
     * name() returns "MostViewedIds", which matches the operation name in QUERY_DOCUMENT.
     */
    public val OPERATION: OperationName = object : OperationName {
      override fun name(): String = "MostViewedIds"
    }
  }
}
