/*
 * Reads one element of the primary list by opening it as an object and passing the nested reader
 * to PrimaryMapper4.
 */
package app.dravilor

import com.apollographql.apollo.api.internal.ResponseReader

class PrimaryItemMapper : Function1<ResponseReader.ListItemReader,
    MostViewedIdsWithTagsQuery.Primary> {
  public override fun invoke(reader: ResponseReader.ListItemReader):
      MostViewedIdsWithTagsQuery.Primary = reader.readObject<MostViewedIdsWithTagsQuery.Primary> { reader ->
      PrimaryMapper4().invoke(reader)
    }
}
