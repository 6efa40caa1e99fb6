/*
 * Defines a GraphQL query that asks for the product ids of a toplist filtered by tags and sorted
 * by BUYS, and turns the JSON reply into nested data classes. The two constructor values feed both
 * the variables map and the input marshaller, so the request body from
 * OperationRequestBodyComposer carries them alongside the minified document. On the way back,
 * parse hands the bytes to SimpleOperationResponseParser, which calls responseFieldMapper. That
 * mapper reads recos with RecosMapper, which reads toplist and then its primary list through the
 * other mapper objects. Each nested class also has a marshaller that writes its fields back in the
 * order of its fields array.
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
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, two queries with equal limit and equal tags compare equal; limit is placed in
 * the document as both minProducts and maxProducts.
 */
data class DraviLorIdsWithTagsQuery(
    val limit: Int,
    val tags: List<String>
) : Query<DraviLorIdsWithTagsQuery.Data, DraviLorIdsWithTagsQuery.Data, Operation.Variables> {

  override fun operationId(): String = "6556ea9ab58d16881e5e2761ad16713bd67467fda96672ee57fecf16ab2cce08"

  override fun queryDocument(): String = document

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      return mapOf(
          "limit" to limit,
          "tags" to tags
      )
    }

    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          writer.writeInt("limit", limit)
          // Each tag is written as one string item, in list order; an empty tags list writes an
          // empty list.
          writer.writeList("tags") {
            tags.forEach { item ->
              it.writeString(item)
            }
          }
        }
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = operation

  /**
   * Data needs no wrapping, so the parsed value passes through unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data {
      // Data.fields[0] describes the recos field, so its arguments must match those of recos in
      // the document.
      return Data(responseReader.readObject(Data.fields[0], RecosMapper))
    }
  }

  override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Defaults to no automatic persisted queries and sends the full query document text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into a fresh okio Buffer so that the BufferedSource overload does the
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  companion object {
    // Minified once when the class loads; its hours, sort and params arguments must stay in step
    // with the argument maps in Data.fields and Recos.fields.
    @JvmField
    val document: String = QueryDocumentMinifier.minify(
          "query DraviLorIdsWithTags(\$limit: Int!, \$tags: [String!]!) {\n" +
          "  recos(preview: false, image: VERSION_7_200_200) {\n" +
          "    __typename\n" +
          "    toplist(hours: 96, sort: BUYS, params: {minProducts: \$limit, maxProducts: \$limit, include: {tags1: \$tags}}) {\n" +
          "      __typename\n" +
          "      primary {\n" +
          "        __typename\n" +
          "        productId\n" +
          "      }\n" +
          "    }\n" +
          "  }\n" +
          "}")

    @JvmField
    val operation: OperationName = object : OperationName {
      override fun name() = "DraviLorIdsWithTags"
    }
  }

  data class Recos(
    val __typename: String,
    val toplist: Toplist?
  ) {
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
          writer.writeString(fields[0], __typename)
          // A null toplist writes a null object, which fields[1] allows by declaring toplist
          // optional.
          writer.writeObject(fields[1], toplist?.marshaller())
        }


    companion object {
      /**
       * Each variable reference is a map with kind Variable and a variableName, so limit appears
       * twice and tags once, matching the params in the document.
       */
      @JvmField
      val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, listOf()),
          ResponseField.forObject("toplist", "toplist", mapOf(
              "hours" to "96",
              "sort" to "BUYS",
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
          ), true, listOf())
      )
    }
  }

  data class Data(
    val recos: Recos?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer -> writer.writeObject(fields[0], recos?.marshaller()) }


    companion object {
      @JvmField
      val fields: Array<ResponseField> = arrayOf(
          ResponseField.forObject("recos", "recos", mapOf(
              "preview" to "false",
              "image" to "VERSION_7_200_200"
          ), true, listOf())
      )
    }
  }

  data class Toplist(
    val __typename: String,
    val primary: List<Primary?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
          writer.writeString(fields[0], __typename)
          // Both the list and its items may be null: a null list skips the loop, and a null item
          // is written as a null object.
          writer.writeList(fields[1], primary) { items, listItemWriter ->
            items?.forEach { listItemWriter.writeObject(it?.marshaller()) }
          }
        }


    companion object {
      @JvmField
      val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, listOf()),
          ResponseField.forList("primary", "primary", null, true, listOf())
      )
    }
  }

  data class Primary(
    val __typename: String,
    val productId: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
          writer.writeString(fields[0], __typename)
          writer.writeString(fields[1], productId)
        }


    companion object {
      @JvmField
      val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, listOf()),
          ResponseField.forString("productId", "productId", null, true, listOf())
      )
    }
  }
}
