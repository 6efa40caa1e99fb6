/*
 * Shows one TextView per year in a RecyclerView for year selection. Position and year differ by
 * the value materialCalendar.y.v.x: position p shows that value plus p, and getPositionForYear
 * reverses the sum. Binding picks a style, then sets a click listener built from this adapter and
 * the year. The selected style wins if any day from materialCalendar.x.L() falls in the year;
 * otherwise the style is today's-year or plain. The item count is materialCalendar.y.z.
 */
package calendar;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lazyoaf.android.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * An adapter for year selection items.
 */
public class YearAdapter extends RecyclerView.Adapter {

  public final com.google.android.material.datepicker.c_2<?> materialCalendar;

  /**
   * ViewHolder containing a {@link TextView} mapping to a given year.
   */
  public static class YearViewHolder extends RecyclerView.ViewHolder {

    public final TextView yearText;

    public YearViewHolder(TextView itemView) {
      super(itemView);
      yearText = itemView;
    }
  }

  public YearAdapter(com.google.android.material.datepicker.c_2<?> materialCalendar) {
    this.materialCalendar = materialCalendar;
  }

  /**
   * Returns the adapter position for a given {@code year}.
   */
  public int getPositionForYear(int year) {
    // If materialCalendar.y.v.x were 1900, year 2024 would map to position 124, and the bind step
    // maps position 124 back to 2024.
    return year - materialCalendar.y.v.x;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new YearViewHolder(
        (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.mtrl_calendar_year, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    YearViewHolder holder = (YearViewHolder) viewHolder;
    int year = materialCalendar.y.v.x + position;
    String yearContDesc = holder.yearText.getContext().getString(R.string.mtrl_picker_navigate_to_year_description);
    // The year is formatted with the default locale, so digits follow the device's locale.
    holder.yearText.setText(String.format(Locale.getDefault(), "%d", year));
    holder.yearText.setContentDescription(String.format(yearContDesc, year));

    FragmentBrandsBinding styles = materialCalendar.B;
    Calendar calendar = CollectionsUtil.today();
    CalendarItemStyle itemStyle =
        (CalendarItemStyle) (calendar.get(Calendar.YEAR) == year ? styles.todayYear : styles.year);

    // The loop does not stop early; any selected day in the year switches the style to
    // selectedYear, which takes precedence over the today style.
    for (Long day : materialCalendar.x.L()) {
      calendar.setTimeInMillis(day);
      if (calendar.get(Calendar.YEAR) == year) {
        itemStyle = (CalendarItemStyle) styles.selectedYear;
      }
    }

    itemStyle.applyTo(holder.yearText);
    holder.yearText.setOnClickListener(new com.google.android.material.datepicker.h_2(this, year));
  }

  @Override
  public int getItemCount() {
    // The count comes straight from materialCalendar.y.z, with no bounds check against the year
    // offset.
    return materialCalendar.y.z;
  }
}
