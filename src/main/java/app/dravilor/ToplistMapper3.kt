/*
 * Builds a Toplist by reading __typename and the primary list, and hands each element to
 * PrimaryItemMapper.
 */
package app.dravilor

import com.apollographql.apollo.api.internal.ResponseReader

class ToplistMapper3 : Function1<ResponseReader, MostViewedIdsWithTagsQuery.Toplist> {
  /**
   * The !! throws on a null __typename, while the list itself stays nullable, as declared in
   * RESPONSE_FIELDS.
   */
  public override fun invoke(reader: ResponseReader): MostViewedIdsWithTagsQuery.Toplist =
      MostViewedIdsWithTagsQuery.Toplist(
    reader.readString(MostViewedIdsWithTagsQuery.Toplist.RESPONSE_FIELDS[0])!!,
    reader.readList<MostViewedIdsWithTagsQuery.Primary>(MostViewedIdsWithTagsQuery.Toplist.RESPONSE_FIELDS[1])
        { reader ->
      PrimaryItemMapper().invoke(reader)
    })
}
