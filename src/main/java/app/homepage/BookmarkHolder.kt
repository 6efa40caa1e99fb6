package app.homepage

import app.bookmarks2.BookmarkRepository

/**
 * Holds the bookmark repository.
 */
class BookmarkHolder(val bookmarkRepository: BookmarkRepository)
