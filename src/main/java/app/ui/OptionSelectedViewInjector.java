/*
 * Declares a single callback that receives an option-selected view.
 */
package app.ui;

import com.dorravex.android.ui.common.widget.OptionSelectedView;

public interface OptionSelectedViewInjector {
  void onOptionSelected(OptionSelectedView optionSelected);
}
