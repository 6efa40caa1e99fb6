// Stand-in for com.futuremind:recyclerview-fastscroll (not served by Maven Central): the adapter
// interface FastScroller reads section titles from.
package com.futuremind.recyclerviewfastscroll;

public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
