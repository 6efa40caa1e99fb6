package app.dravilor

import com.apollographql.apollo.api.internal.ResponseReader
import app.dravilor.DraviLorIdsWithTagsQuery.Primary

// Reads one item of the "primary" list.
object PrimaryListItemMapper : (ResponseReader.ListItemReader) -> Primary {
  /**
   * Adapts the list-item reader to PrimaryMapper so each list element is read as an object.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): Primary = reader.readObject(PrimaryMapper)
}
