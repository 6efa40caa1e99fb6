package sharedprefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app-private preferences file fileName of the given package's store.
 */
class NamedPreferences(context: Context, packageName: String, fileName: String) :
    SharedPreferences by context.getSharedPreferences(
        "$packageName.${fileName.removeSuffix(".xml")}", Context.MODE_PRIVATE
    )
