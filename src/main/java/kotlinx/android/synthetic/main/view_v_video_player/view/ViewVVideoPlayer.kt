/*
 * Lookups for the video player; videoView is a WebView and clickableView a plain View.
 */
package kotlinx.android.synthetic.main.view_v_video_player.view

import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lazyoaf.android.R

/*
 * Views of layout view_v_video_player as Kotlin's synthetic view import gave them: each is
 * found by id in the view that holds the inflated layout.
 */
val View.videoViewLayout: ConstraintLayout get() = findViewById(R.id.videoViewLayout)
val View.videoView: WebView get() = findViewById(R.id.videoView)
val View.clickableView: View get() = findViewById(R.id.clickableView)
