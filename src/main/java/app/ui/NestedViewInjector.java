/*
 * Injection hook HiltMultiModeView uses for views of any kind except 0.
 */
package app.ui;

public interface NestedViewInjector {
  void injectNestedView(SideBarButtonView sideBarButtonView);
}
