/*
 * Hosts a PdpFragment built from the product id or product handle passed in the intent. If both
 * extras are present the id wins, and if neither is, the activity shows only its layout with no
 * fragment.
 */
package com.dorravex.android.ui.product

import android.os.Bundle
import com.lazyoaf.android.R
import app.injection.ProductHiltActivity
import app.pdp.PdpFragment

class ProductActivity : ProductHiltActivity() {

    /**
     * This is null when the extra is missing or is not a String, and the handle extra is read the
     * same way.
     */
    private val productIdExtra by lazy {
        intent?.extras?.get(PRODUCT_ID_EXTRA) as? String
    }
    private val productHandleExtra by lazy {
        intent?.extras?.get(PRODUCT_HANDLE_EXTRA) as? String
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_product)

        // Prefer the product id, fall back to the product handle
        val pdpFragment = productIdExtra?.let { PdpFragment.newInstanceWithId(it) } ?: run {
            productHandleExtra?.let { PdpFragment.newInstanceWithHandle(it) }
        }
        // The fragment is added only on a fresh start. When savedInstanceState is not null, no new
        // fragment is added, which keeps the restored screen from getting a second copy.
        if (savedInstanceState == null) pdpFragment?.let {
            supportFragmentManager.beginTransaction().replace(
                R.id.activity_product_fragment_container,
                it,
                null
            ).commit()
        }
    }

    companion object {
        const val PRODUCT_ID_EXTRA = "PRODUCT_ID_EXTRA"
        const val PRODUCT_HANDLE_EXTRA = "PRODUCT_HANDLE_EXTRA"
    }
}
