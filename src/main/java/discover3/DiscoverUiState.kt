/*
 * Discover screen state: Loading, or Ready with a title, tab labels, an optional selected tab and
 * category items.
 */
package discover3

sealed class DiscoverUiState {

    data class Ready(
        val title: String,
        val tabs: List<String>,
        val selectedTab: DiscoverMenuItem?,
        val categories: List<DiscoverMenuItem>,
    ) : DiscoverUiState()

    object Loading : DiscoverUiState()
}
