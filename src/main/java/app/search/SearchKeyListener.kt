/*
 * Sends a SearchBarView's query text to its router when Enter is pressed in the watched view.
 */
package app.search

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import app.checkout.trimmedText
import com.dorravex.ui.views.searchbar.SearchBarView

class SearchKeyListener(
    val searchBarView: SearchBarView
): View.OnKeyListener{
    // Submits the current query on Enter and then clears the input field
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only the down event counts, so one press submits once; other keys return false so the
        // view handles them normally.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            // If the binding or the field is missing, an empty string is sent.
            searchBarView.router.showSearch((searchBarView.binding?.searchQueryEditText as EditText?)?.trimmedText?:"")
            (searchBarView.binding?.searchQueryEditText as EditText?)?.text?.clear()
            return true
        }
        return false
    }
}
