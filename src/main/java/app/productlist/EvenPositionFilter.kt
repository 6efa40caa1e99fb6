/*
 * Spacer rule that passes only even adapter positions in vertical lists.
 */
package app.productlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

val EvenPositionFilter: ShouldAddSpacer = { r: RecyclerView, p: Boolean,  c: View ->
    r.getChildAdapterPosition(c) % 2 == 0 && p
}
