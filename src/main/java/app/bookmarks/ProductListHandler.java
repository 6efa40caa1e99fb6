/*
 * Result handler for the bookmarked-product stream: type 0 receives the product list and shows it,
 * while any other type receives an error, shows an empty list and logs the throwable.
 */
package app.bookmarks;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;

import timber.log.Timber;

final public class ProductListHandler implements Consumer< Object > {

  public final BookmarksFragment owner;

  public final int type;

  public ProductListHandler( BookmarksFragment owner , int type )
  {
    this.type = type;
    this.owner = owner;
  }

  @Override
  public final void accept( Object data ) {
    switch( type )
    {
      case 0:
        owner.showBookmarks( (List) data );
        break;
      default:
        owner.showBookmarks( CollectionsKt.emptyList() );
        // data must be a Throwable here, or the cast throws.
        Timber.e( ( Throwable ) data );

    }

  }

}
