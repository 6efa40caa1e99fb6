/*
 * Lists the kinds of tab that a TabBarItem can be.
 */
package app.homepage

enum class TabBarItemType {
    Home,
    Discover,
    Basket,
    Blog,
    Brands,
    Bookmarks,
    Account,
    SecondaryHomepage,
    Storekey
}
