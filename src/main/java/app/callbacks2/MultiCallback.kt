/*
 * Packs many small callbacks into one class that implements a store operation, a version
 * extractor, RxJava's Consumer and Function, and a schema describer, with each method choosing its
 * behaviour from the immutable caseId. Callers take one of the prebuilt companion instances and
 * pass it wherever one of those interfaces is expected. apply casts its argument to a type fixed
 * by the case: it rethrows a throwable wrapped in a new exception, reads a cursor's first column,
 * lowercases a country code, type-checks and drops a value, or maps tag groups to filter groups.
 * accept logs through Timber, while extract and the schema methods never consult caseId.
 */
package app.callbacks2

import android.content.Context
import android.database.Cursor
import android.os.Build
import app.dispatch2.TagGroup
import com.dorravex.android.network.ProIPEndpoint
import com.dorravex.library.filters.FilterGroup
import com.dorravex.library.filters.FilterValue
import com.dorravex.model.Bookmark
import com.dorravex.model.Customer
import app.events.SQLiteStorageManager
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.firebase.platforminfo.LibraryVersionComponent
import app.graphql.QueryWriter
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import timber.log.Timber
import java.util.Locale

// One shared callback type; caseId picks what each instance does.
class MultiCallback(@JvmField val caseId: Int) : SQLiteStorageManager.StoreOperation<Any, Any?>, LibraryVersionComponent.VersionExtractor<Any?>, Consumer<Any?>, Function<Any, Any?>, QueryWriter.SchemaDescriber {

    /**
     * The argument is cast with as, so passing a value of a type other than the one a case expects
     * throws ClassCastException.
     */
    override fun apply(list: Any): Any? {
        when (caseId) {
            1 -> {
                val th = list as Throwable
                // Case 1 never returns, because the incoming throwable becomes the cause of the
                // thrown SynchronizationException.
                throw SynchronizationException("Timed out while trying to open db.", th)
            }
            2 -> {
                val cursor = list as Cursor
                // A fresh cursor sits before its first row, so this reads column 0 of the first
                // row only; a cursor holding rows 42 and 7 yields 42L, and an empty cursor yields
                // null.
                if (cursor.moveToNext()) {
                    return cursor.getLong(0)
                }
                return null
            }
            7 -> {
                // Lowercasing uses the device's default locale, so a code of "US" comes back as
                // "us".
                return (list as ProIPEndpoint.ProIpResponse).countryCode.lowercase(Locale.getDefault())
            }
            18 -> {
                // Cases 18 and 25 only check the argument's type and return Unit whatever its
                // contents.
                list as Customer
                return Unit
            }
            25 -> {
                list as Bookmark
                return Unit
            }
            else -> {
                // Every caseId not matched above lands here, including 0. So apply on any
                // logger instance expects a List of TagGroup.
                return (list as List<TagGroup>).map {
                    // Each TagGroup becomes one FilterGroup that carries its title twice and one
                    // FilterValue per tag, each built with false, so a group with three tags gives
                    // one FilterGroup holding three values.
                    FilterGroup(
                        it.groupTitle,
                        it.groupTitle,
                        "MULTIPLE",
                        it.tags.map { FilterValue(it.baseTitle, it.value, false) }
                    )
                }
            }
        }
    }

    /**
     * The checks run in order and the first match wins, so a device reporting both television and
     * watch features gives "tv"; with no match the result is an empty string.
     */
    override fun extract(obj: Any?): String {
        val context = obj as Context
        val sdkVersion = Build.VERSION.SDK_INT
        return when {
            context.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
            context.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
            context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
            // The embedded feature is only queried on API level 26 or higher; below that such a
            // device falls through to the empty string.
            sdkVersion >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
            else -> ""
        }
    }

    /**
     * Except in case 20, th is cast to a non-null Throwable, so passing null to those cases throws
     * instead of logging.
     */
    override fun accept(th: Any?) {
        when (caseId) {
            5 -> {
                // Only cases 5, 23 and 24 attach a message to the logged throwable; the others log
                // it bare.
                Timber.e(th as Throwable, "Error thrown trying to fetch info endpoint - using cached value")
                return
            }
            6 -> {
                Timber.e(th as Throwable)
                return
            }
            14 -> {
                Timber.e(th as Throwable)
                return
            }
            15 -> {
                Timber.e(th as Throwable)
                return
            }
            16 -> {
                Timber.e(th as Throwable)
                return
            }
            17 -> {
                Timber.e(th as Throwable)
                return
            }
            19 -> {
                Timber.e(th as Throwable)
                return
            }
            20 -> {
                // Case 20 ignores th entirely and logs at debug level with an empty argument
                // array, so it accepts any value, null included.
                Timber.d("Customer record has been fetched and updated", *arrayOfNulls<Any>(0))
                return
            }
            21 -> {
                Timber.e(th as Throwable)
                return
            }
            22 -> {
                Timber.e(th as Throwable)
                return
            }
            23 -> {
                Timber.e(th as Throwable, "Could not get blog posts")
                return
            }
            24 -> {
                Timber.e(th as Throwable, "Could not get blog posts")
                return
            }
            26 -> {
                Timber.e(th as Throwable)
                return
            }
            28 -> {
                Timber.e(th as Throwable)
                return
            }
            else -> {
                Timber.e(th as Throwable)
                return
            }
        }
    }

    /**
     * Adds the same four fields in the same order for every instance.
     */
    override fun describeCustomerSchema(customerSchemaBuilder: QueryWriter.CustomerSchemaBuilder) {
        customerSchemaBuilder.addField("id")
        customerSchemaBuilder.addField("email")
        customerSchemaBuilder.addField("firstName")
        customerSchemaBuilder.addField("lastName")
    }

    /**
     * Both branches add field then message, so the schema is identical whatever the caseId.
     */
    fun describeErrorSchema(errorSchemaBuilder: QueryWriter.ErrorSchemaBuilder) {
        when (caseId) {
            9 -> {
                errorSchemaBuilder.addField("field")
                errorSchemaBuilder.addField("message")
            }
            else -> {
                errorSchemaBuilder.addField("field")
                errorSchemaBuilder.addField("message")
            }
        }
    }

    /**
     * Each constant fixes a caseId. An id that no method names explicitly gets the else branch of
     * each method: the tag-group mapping in apply and plain error logging in accept.
     */
    companion object {
        /**
         * Case 1 is only meaningful through apply, where the input must be a Throwable.
         */
        @JvmField val timeoutWrapper = MultiCallback(1)
        @JvmField val cursorLongReader = MultiCallback(2)
        @JvmField val lowercaseIpMapper = MultiCallback(7)
        @JvmField val fieldMessageSchema = MultiCallback(9)
        @JvmField val logErrorCallback = MultiCallback(6)
        @JvmField val infoEndpointErrorLogger = MultiCallback(5)
        @JvmField val customerUpdateHandler = MultiCallback(18)
        /**
         * Id 20 is the only id whose accept does not treat its input as an error.
         */
        @JvmField val customerFetchLogger = MultiCallback(20)
        @JvmField val bookmarkHandler = MultiCallback(25)
        /**
         * Id 11 is not named in accept, so it falls to the else branch and logs the throwable
         * without a message.
         */
        @JvmField val unhandledErrorLogger = MultiCallback(11)
        @JvmField val fallbackLogger = MultiCallback(13)
        @JvmField val eventLogger = MultiCallback(14)
        @JvmField val genericLogger = MultiCallback(4)
        @JvmField val filterActivityLogger = MultiCallback(28)
        @JvmField val filterErrorLogger = MultiCallback(27)
        @JvmField val errorLoggerT = MultiCallback(26)
        @JvmField val defaultErrorLogger = MultiCallback(29)
        @JvmField val errorLogger = MultiCallback(3)
        @JvmField val splashErrorLogger = MultiCallback(15)
        @JvmField val fetchErrorLogger = MultiCallback(16)
        @JvmField val companionErrorLogger = MultiCallback(17)
        @JvmField val checkoutErrorLogger = MultiCallback(19)
        @JvmField val googlePayErrorLogger = MultiCallback(21)
        @JvmField val walletErrorLogger = MultiCallback(22)
        @JvmField val blogErrorLogger = MultiCallback(23)
        @JvmField val blogPostsErrorLogger = MultiCallback(24)
        /**
         * Id 0 is handled by apply's else branch, so this instance maps a list of tag groups.
         */
        @JvmField val filterGroupMapper = MultiCallback(0)
        // The customer and user-error selections do not depend on caseId.
        @JvmField val customerFields = MultiCallback(8)
        /**
         * Id 10 reaches the else branch of describeErrorSchema, giving the same field and message
         * pair as id 9.
         */
        @JvmField val tokenErrorFields = MultiCallback(10)
    }
}
