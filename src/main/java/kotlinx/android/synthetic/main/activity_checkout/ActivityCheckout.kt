/*
 * Names such as toolbar, appBarLayout and scrollLayout are also declared in other layout packages.
 * These lookups use the same ids, but two such imports in one file make the names ambiguous. Each
 * read repeats the search.
 */
package kotlinx.android.synthetic.main.activity_checkout

import android.app.Activity
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import com.dorravex.ui.views.VennButton
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.lazyoaf.android.R

/*
 * Views of layout activity_checkout as Kotlin's synthetic view import gave them: each is found by
 * id in the activity that set the layout.
 */
val Activity.appBarLayout: AppBarLayout get() = findViewById(R.id.appBarLayout)
val Activity.scrollLayout: ScrollView get() = findViewById(R.id.scrollLayout)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
/**
 * Returns the field view itself, not its text; callers read the entered number through its text.
 */
val Activity.phoneNumberEditText: TextInputEditText get() = findViewById(R.id.phoneNumberEditText)
val Activity.continueOrderButton: VennButton get() = findViewById(R.id.continueOrderButton)
