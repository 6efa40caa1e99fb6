/*
 * Reacts to stream emissions for a bookmark row view: type 0 handles an updated bookmark, and
 * every other type refreshes the notify-me state and hides its spinner.
 */
package app.bookmarks;

import android.view.View;
import android.widget.ProgressBar;

import com.lazyoaf.android.R;
import com.dorravex.android.ui.bookmarks.BookmarkWithVariationView;
import com.dorravex.library.product.Product;
import com.dorravex.model.Bookmark;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class BookmarkEventHandler implements Consumer< Object > {

  public final BookmarkWithVariationView owner;

  public final int type;

  public BookmarkEventHandler( BookmarkWithVariationView owner , int type )
  {
    this.type = type;
    this.owner = owner;
  }

  @Override
  public final void accept( Object data ) {
    switch( type )
    {
      case 0:
      {
        Bookmark bookmark = (Bookmark) data;
        Product product = owner.getProduct();
        // Objects.equals tolerates null ids, and a bookmark for another product is ignored, so
        // only the row showing that product rebinds to the bookmarked variation.
        if( product != null && Objects.equals( product.id, bookmark.getProductId() ) )
        {
          owner.setSelectedVariantId( bookmark.getVariationId() );
          owner.bindVariant();
        }
        break;
      }
      case 1:
      {
        owner.updateNotifyMeState();
        // Visibility 4 is View.INVISIBLE, which hides the spinner but keeps its layout space; the
        // null check covers a layout without the bar.
        View view = (ProgressBar) owner.findViewById( R.id.notifyMeProgressBar );
        if( view != null )
        {
          view.setVisibility( 4 );
        }
        break;
      }
      default:
      {
        // Same steps as type 1, and the received value is never read on either path.
        owner.updateNotifyMeState();
        View view = (ProgressBar) owner.findViewById( R.id.notifyMeProgressBar );
        if( view != null )
        {
          view.setVisibility( 4 );
        }
      }

    }

  }

}
