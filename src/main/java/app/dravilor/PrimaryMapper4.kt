/*
 * Builds a Primary from a reader placed on one list element, reading __typename and productId by
 * their RESPONSE_FIELDS positions.
 */
package app.dravilor

import com.apollographql.apollo.api.internal.ResponseReader

class PrimaryMapper4 : Function1<ResponseReader, MostViewedIdsWithTagsQuery.Primary> {
  /**
   * The !! throws if __typename is null, matching its non-null declaration, while productId may
   * stay null.
   */
  public override fun invoke(reader: ResponseReader): MostViewedIdsWithTagsQuery.Primary =
      MostViewedIdsWithTagsQuery.Primary(
    reader.readString(MostViewedIdsWithTagsQuery.Primary.RESPONSE_FIELDS[0])!!,
    reader.readString(MostViewedIdsWithTagsQuery.Primary.RESPONSE_FIELDS[1])
  )
}
