/*
 * Builds Recos by reading __typename and then the nested toplist object, which ToplistMapper3
 * maps.
 */
package app.dravilor

import com.apollographql.apollo.api.internal.ResponseReader

class RecosMapper3 : Function1<ResponseReader, MostViewedIdsWithTagsQuery.Recos> {
  /**
   * The !! enforces the non-null __typename, while a null toplist comes back as null from
   * readObject.
   */
  public override fun invoke(reader: ResponseReader): MostViewedIdsWithTagsQuery.Recos =
      MostViewedIdsWithTagsQuery.Recos(
    reader.readString(MostViewedIdsWithTagsQuery.Recos.RESPONSE_FIELDS[0])!!,
    reader.readObject<MostViewedIdsWithTagsQuery.Toplist>(MostViewedIdsWithTagsQuery.Recos.RESPONSE_FIELDS[1])
        { reader ->
      ToplistMapper3().invoke(reader)
    }
  )
}
