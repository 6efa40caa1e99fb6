/*
 * Static wrappers that let Java call Kotlin extension functions. Each method forwards to one
 * extension, and wrapObservable puts a not-loaded Resource ahead of a stream's values.
 */
package app.checkout

import android.widget.EditText
import com.dorravex.model.config.FontType
import io.reactivex.Observable
import rx.operators.Resource

/**
 * Java-facing helpers: the config's font names, the forms' text fields, and loading resources.
 */
object FontTypeParser {
    /**
     * The FontType a config font name names ("bold", "secondaryMedium", ...); an unknown name
     * gives regular.
     */
    @JvmStatic
    fun parse(name: String): FontType = name.toFontType() ?: FontType.regular

    /**
     * Forwards to the String extension isValidEmail, which holds the actual rules.
     */
    @JvmStatic
    fun isValidEmail(email: String): Boolean = email.isValidEmail()

    /**
     * Reads the field's trimmedText extension property.
     */
    @JvmStatic
    fun getTrimmedText(editText: EditText): String = editText.trimmedText

    /**
     * The stream as resources: first a loading one without data, then one loaded resource for
     * each value the stream emits.
     */
    @JvmStatic
    fun <T : Any> wrapObservable(observable: Observable<T>): Observable<Resource<T>> =
        observable
            .map { Resource(true, it) }
            .startWith(Resource<T>(false, null))
}
