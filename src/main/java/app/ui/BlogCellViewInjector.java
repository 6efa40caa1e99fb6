/*
 * Injection hook that HiltBlogCellView calls once per blog cell.
 */
package app.ui;

import com.dorravex.android.ui.common.widget.BlogCellView;

public interface BlogCellViewInjector {
  void injectBlogCell(BlogCellView blogCell);
}
