/*
 * Builds a Recos from the reader and hands its toplist to ToplistMapper.
 */
package app.dravilor

import com.apollographql.apollo.api.internal.ResponseReader
import app.dravilor.DraviLorIdsWithTagsQuery.Recos

// Reads a "recos" object from the response.
object RecosMapper : (ResponseReader) -> Recos {
  /**
   * The !! throws if __typename is null.
   */
  override fun invoke(reader: ResponseReader): Recos = Recos(
      __typename = reader.readString(Recos.fields[0])!!,
      toplist = reader.readObject(Recos.fields[1], ToplistMapper)
  )
}
