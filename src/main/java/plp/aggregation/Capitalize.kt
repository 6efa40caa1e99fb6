package plp.aggregation

import java.util.Locale

object Capitalize : (String) -> String {
    override fun invoke(word: String): String {
        // The whole word is lowercased first, so only the first character can end up upper case:
        // "hELLO" becomes "Hello". Empty input is returned unchanged.
        var text = word.lowercase(Locale.UK)
        if (text.isNotEmpty()) {
            val first = text[0]
            var cap = first.toString()
            if (first.isLowerCase()) {
                // The first letter uses the default locale, while the rest uses UK casing.
                cap = first.uppercase(Locale.getDefault())
                if (cap.length > 1) {
                    // make sure next characters are lower case ('\u0149' keeps its upper case form)
                    if (first != '\u0149')
                        cap = cap[0].toString() + cap.substring(1).lowercase(Locale.ROOT)
                } else {
                    // no locale-specific upper case form, use title case
                    if (cap == first.uppercase(Locale.ROOT))
                        cap = first.titlecaseChar().toString()
                }
            }
            text = cap + text.substring(1)
        }
        return text
    }
}
