/*
 * Injection hook that HiltFormBoxLayout calls once per form box.
 */
package app.ui;

import com.dorravex.android.ui.common.widget.FormBoxLayout;

public interface FormBoxLayoutInjector {
  void injectFormBox(FormBoxLayout formBox);
}
