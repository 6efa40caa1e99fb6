package app.homepage

import app.config.StoreConfig
import javax.inject.Inject

class HomePageRouter @Inject constructor(vennConfig: StoreConfig) {
    /**
     * The starting value is the configured default homepage index, which HomeFragment reads as an
     * index into homepages.
     */
    val selectedHomepage: we.b_2<Int> = we.b_2.A(vennConfig.infoConfig.defaultHomepageIndex)
}
