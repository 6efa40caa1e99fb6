package kotlinx.android.synthetic.main.view_basket_row.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lazyoaf.android.R

/*
 * Views of layout view_basket_row as Kotlin's synthetic view import gave them: each is found by id
 * in the view that holds the inflated layout.
 */
val View.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
