package threads

import `in`.f_2
import `in`.t_2

/**
 * Every request gets the same source instance, whatever the request holds.
 */
class ConstantFactory(private val source: t_2) : t_2.b_2 {
    override fun a(request: f_2): t_2 = source
}
