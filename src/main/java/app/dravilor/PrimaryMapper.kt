package app.dravilor

import com.apollographql.apollo.api.internal.ResponseReader
import app.dravilor.DraviLorIdsWithTagsQuery.Primary

// Reads one element of the "primary" list as an object.
internal val RelatedPrimaryMapper: (ResponseReader.ListItemReader) -> RelatedProductIdsWithTagsQuery.Primary =
    {
        reader ->
        reader.readObject(
            PrimaryFieldsMapper,
        )
    }

// Reads a "primary" object from the response.
object PrimaryMapper : (ResponseReader) -> Primary {
  /**
   * productId may be null, so callers must skip items without an id rather than assume every entry
   * has one.
   */
  override fun invoke(reader: ResponseReader): Primary = Primary(
      __typename = reader.readString(Primary.fields[0])!!,
      productId = reader.readString(Primary.fields[1])
  )
}
