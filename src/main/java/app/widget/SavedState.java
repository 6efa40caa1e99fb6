/*
 * Parcelable view state that adds a scroll position, a page count and a selected page to the
 * superclass state. writeToParcel and the Parcel constructor must handle the three ints in the
 * same order, after the superclass part.
 */
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class SavedState extends View.BaseSavedState {

  public int scrollPosition;
  public int pageCount;
  public int selectedPage;

  private SavedState(Parcel in) {
    super(in);
    // The read order must match writeToParcel: scrollPosition, pageCount, selectedPage.
    scrollPosition = in.readInt();
    pageCount = in.readInt();
    selectedPage = in.readInt();
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeInt(scrollPosition);
    out.writeInt(pageCount);
    out.writeInt(selectedPage);
  }

  /**
   * Used when saving state; all three ints stay 0 until assigned.
   */
  public SavedState(Parcelable superState) {
    super(superState);
  }

  public static final Creator<SavedState> CREATOR =
      new Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel in) {
          return new SavedState(in);
        }

        @Override
        public SavedState[] newArray(int size) {
          return new SavedState[size];
        }
      };
}
