/*
 * Each property calls findViewById on every read and caches nothing. The cast to the declared type
 * happens at that read. toolbar is declared again in other layout packages, so importing two of
 * these packages in one file makes the name ambiguous.
 */
package kotlinx.android.synthetic.main.activity_auction_bid

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.blackcat.currencyedittext.CurrencyEditText
import com.dorravex.ui.views.VennButton
import com.lazyoaf.android.R

/*
 * Views of layout activity_auction_bid as Kotlin's synthetic view import gave them: each is found
 * by id in the activity that set the layout.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.productNameTextView: TextView get() = findViewById(R.id.productNameTextView)
val Activity.highestBidTextView: TextView get() = findViewById(R.id.highestBidTextView)
val Activity.bidAmountEditText: CurrencyEditText get() = findViewById(R.id.bidAmountEditText)
val Activity.bidWithCreditButton: VennButton get() = findViewById(R.id.bidWithCreditButton)
val Activity.placeBidButton: VennButton get() = findViewById(R.id.placeBidButton)
