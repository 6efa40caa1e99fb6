package app.checkout

import android.widget.EditText
import com.dorravex.model.config.FontType

/**
 * Java-facing helpers for the config's font names and the forms' text fields.
 */
object FontTypeParser {
    /**
     * The FontType a config font name names ("bold", "secondaryMedium", ...); an unknown name
     * gives regular.
     */
    @JvmStatic
    fun parse(name: String): FontType = name.toFontType() ?: FontType.regular

    @JvmStatic
    fun isValidEmail(email: String): Boolean = email.isValidEmail()

    @JvmStatic
    fun getTrimmedText(editText: EditText): String = editText.trimmedText
}
