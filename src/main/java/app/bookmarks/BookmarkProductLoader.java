/*
 * Two stream steps for loading bookmarks, chosen by a type code. Type 0 syncs the repository and
 * returns the stored bookmark list. Any other type turns such a list into product and variation
 * pairs. It blocks its calling thread on a coroutine that loads all bookmarked products in one
 * batch, then matches the results back to bookmarks by product id.
 */
package app.bookmarks;

import com.dorravex.library.product.Product;
import com.dorravex.model.Bookmark;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import collections.CollectionUtils;

import kotlinx.coroutines.BuildersKt;

import app.bookmarks2.BookmarkRepository;

import rx.Action2;

import app.storage.SharedPreferencesAppDataStore;

public final class BookmarkProductLoader implements Action2<Object, Object> {

  public final BookmarksService owner;

  public final int type;

  public BookmarkProductLoader( BookmarksService owner , int type )
  {
    this.type = type;
    this.owner = owner;
  }

  @Override
  public final Object invoke(Object data) throws InterruptedException {

    switch( type )
    {
      case 0:
      {
        BookmarkRepository repository = owner.bookmarkRepository;
        repository.syncBookmarks();
        // The store is read only after syncBookmarks has returned.
        return ( (SharedPreferencesAppDataStore) repository.dataStore ).getBookmarks();
      }
      default:
      {
        List<Bookmark> bookmarks = ( List<Bookmark> ) data;
        // Capacity follows the bookmark count, falling back to 10 when the input is not a sized
        // collection.
        ArrayList<String> productIds = new ArrayList<>( CollectionUtils.collectionSizeOrDefault( bookmarks, 10 ) );
        for( Bookmark bookmark : bookmarks )
        {
          productIds.add( bookmark.productId );
        }
        // runBlocking holds the current thread until the whole batch load finishes, so running
        // this step on the main thread would freeze the UI for that time.
        List<Product> products = (List<Product>) BuildersKt.runBlocking$default( null, new LoadBookmarkedProductsTask( owner, productIds, null ), 1, null );
        ArrayList<BookmarkedProduct> result = new ArrayList<>();
        // Result order follows the bookmark order, not the order products come back in; each
        // lookup scans the whole product list, so cost grows with bookmarks times products.
        for( Bookmark bookmark : bookmarks )
        {
          Product match = null;
          for( Product product : products )
          {
            if( Objects.equals( bookmark.productId, product.id ) )
            {
              match = product;
              break;
            }
          }
          BookmarkedProduct bookmarkedProduct;
          if( match == null )
          {
            // The product no longer exists, so its bookmark is dropped
            owner.bookmarkRepository.removeBookmark( bookmark.productId, bookmark.variationId );
            bookmarkedProduct = null;
          }
          else
          {
            // The pair keeps the bookmark's variation id alongside the matched product.
            bookmarkedProduct = new BookmarkedProduct( match, bookmark.variationId );
          }
          if( bookmarkedProduct != null )
          {
            result.add( bookmarkedProduct );
          }
        }
        return result;
      }
    }
  }

}
