package app.bookmarks;

import android.view.View;

import com.dorravex.android.ui.bookmarks.BookmarkWithVariationView;
import com.dorravex.library.product.Product;

import navigation.Router;

/**
 * The type code chooses which view action a click runs.
 */
public final class BookmarkClickListener implements View.OnClickListener {

  public final BookmarkWithVariationView owner;

  public final int type;

  public BookmarkClickListener( BookmarkWithVariationView owner, int type )
  {
    this.type = type;
    this.owner = owner;
  }

  @Override
  public final void onClick( View it ) {
    switch( type )
    {
      // Does nothing until the view has a product bound.
      case 0:
      {
        Product product = owner.product;
        if( product != null )
        {
          Router.DefaultImpls.openProduct$default( owner.getRouter(), product.id, false, 2, null );
        }
        break;
      }
      case 1:
        BookmarkWithVariationView.bindUi$lambda$1( owner, it );
        break;
      case 2:
        BookmarkWithVariationView.bindUi$lambda$2( owner, it );
        break;
      // Any type other than 0, 1 or 2 runs lambda 0.
      default:
        BookmarkWithVariationView.bindUi$lambda$0( owner, it );

    }

  }

}
