/*
 * Builds a Toplist and reads each primary item through PrimaryListItemMapper.
 */
package app.dravilor

import com.apollographql.apollo.api.internal.ResponseReader
import app.dravilor.DraviLorIdsWithTagsQuery.Toplist

// Reads a "toplist" object from the response.
object ToplistMapper : (ResponseReader) -> Toplist {
  /**
   * The !! throws if __typename is null; primary may stay null.
   */
  override fun invoke(reader: ResponseReader): Toplist = Toplist(
      __typename = reader.readString(Toplist.fields[0])!!,
      primary = reader.readList(Toplist.fields[1], PrimaryListItemMapper)
  )
}
