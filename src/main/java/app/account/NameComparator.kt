/*
 * Orders CountryCode values by name in reverse, so Brazil sorts before Albania.
 */
package app.account

import com.neovisionaries.i18n.CountryCode
import java.util.Comparator

internal class NameComparator<T> : Comparator<T> {
	override fun compare(o1: T, o2: T): Int {
		return compareValues((o2 as CountryCode).getName(), (o1 as CountryCode).getName())
	}
}
