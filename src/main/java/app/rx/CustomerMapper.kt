package app.rx

import com.dorravex.model.Customer
import io.reactivex.functions.Function

/**
 * Stream functions over fetched customers.
 */
object CustomerMapper {
    /** Keeps only that the customer arrived. */
    @JvmField
    val TO_UNIT = Function<Customer, Unit> { Unit }
}
