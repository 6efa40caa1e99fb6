/*
 * One click listener class serves several buttons of a bookmark row, with the type code fixed at
 * construction choosing which action on the owning view a click runs.
 */
package app.bookmarks;

import android.view.View;

import com.dorravex.android.ui.bookmarks.BookmarkWithVariationView;
import com.dorravex.library.product.Product;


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
    // Codes: 0 opens the product page, 1 moves the variant to the basket, 2 toggles the restock
    // alert, and any other value opens the variant sheet.
    switch( type )
    {
      case 0:
      {
        Product product = owner.getProduct();
        // With no bound product there is no id to route to, so the click does nothing.
        if( product != null )
        {
          owner.getRouter().openProduct( product.id, false );
        }
        break;
      }
      case 1:
        owner.addVariantToBasketAndRemoveBookmark( it );
        break;
      case 2:
        owner.toggleRestockNotification( it );
        break;
      default:
        owner.openVariantBottomSheet( it );

    }

  }

}
