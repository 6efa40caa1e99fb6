/*
 * Injection hook HiltMultiModeView uses for views of kind 0.
 */
package app.ui;

public interface WidgetInjector {
  void injectWidget(ExpandableRowView widget);
}
