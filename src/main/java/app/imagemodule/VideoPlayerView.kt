/*
 * Module that plays a video in a WebView by loading a small HTML page. The page holds a muted,
 * looping, autoplaying video element that covers the view. setup applies aspect ratio, height,
 * background, padding and an optional click link before loading the page. Every step runs inside
 * one try block. If any step throws, the video is hidden and the error is logged, so a bad config
 * leaves the module blank instead of failing the screen.
 */
package app.imagemodule

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.core.view.isVisible
import app.checkout.setAspectRatio
import app.checkout.setHeight
import app.config.StoreLinkGateway
import app.homepage.ClickHandler2
import app.startscreen.DensityUtils
import app.ui.util.ScreenModule
import app.ui.util.parseColorOrBlack
import com.lazyoaf.android.R
import com.dorravex.model.config.ModuleConfig
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_v_video_player.view.*
import timber.log.Timber

class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BaseModuleView(context, attrs, defStyleAttr, defStyleRes), ScreenModule {

    @Inject lateinit var buttonLinker: StoreLinkGateway

    init {
        inflate(context, R.layout.view_v_video_player, this)
    }

    override fun onVisible() {
        ScreenModule.ScreenModuleVisibilityLog.logVisible(this)
    }

    override fun onHidden() {
        ScreenModule.ScreenModuleVisibilityLog.logHidden(this)
    }

    override fun setup(moduleConfig: ModuleConfig) {
        try {
            Timber.d("Setting up VVideoPlayer")

            // The aspect ratio is set on videoView through its parent videoViewLayout; a
            // configured height below gives it a fixed size converted from dp.
            moduleConfig.aspectRatio?.toDouble()?.let { aspectRatio ->
                val container = videoViewLayout
                container.setAspectRatio(videoView.id, aspectRatio)
            }

            moduleConfig.height?.toInt()?.let { height ->
                videoView.setHeight(DensityUtils.dpToPxInt(height))
            }

            moduleConfig.attributes.let { attributes ->
                attributes.backgroundColor?.hex?.let {
                    // The background is set on the whole module from the config's hex color.
                    setBackgroundColor(parseColorOrBlack(it))
                }
                attributes.padding?.let { padding ->
                    val paddingPx = DensityUtils.dpToPxInt(padding)
                    // The same padding goes on all four sides, converted from dp.
                    setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
                }
                // Taps go to clickableView, not to the WebView; without a link no listener is set.
                attributes.link?.let { link ->
                    clickableView.setOnClickListener(
                        ClickHandler2(
                            this,
                            link
                        )
                    )
                }
                attributes.videoUrl?.let { videoUrl ->
                    Timber.d("Showing video url: $videoUrl")
                    // The URL is HTML-escaped before it goes into the src attribute, so quotes or
                    // ampersands in it cannot end the attribute early. The video is absolutely
                    // positioned to fill the page and uses object-fit: cover, which crops instead
                    // of letterboxing. pointer-events: none keeps the video from taking touches.
                    val videoHtml = """
                    <html>
                       <head>
                          <style>
                             .videosize {
                             position: absolute;
                             z-index: -1;
                             top: 0;
                             left: 0;
                             width: 100%; 
                             height: 100%;
                             object-fit: cover;
                             }
                             body{   
                             margin:0;    padding: 0;
                             }
                             video{   
                             margin:0;    padding: 0;    pointer-events: none;
                             }
                          </style>
                       </head>
                       <body>
                          <video autoplay muted loop class="videosize">
                             <source src="${TextUtils.htmlEncode(videoUrl)}" type="video/mp4" />
                          </video>
                       </body>
                    </html>
                """.trimIndent()
                    Timber.d("Showing video html: $videoHtml")
                    videoView.settings.domStorageEnabled = true
                    // The page is loaded from the in-memory string with a base URL as its origin;
                    // the last argument leaves no history URL.
                    videoView.loadDataWithBaseURL(
                        " https://firebasestorage.googleapis.com",
                        videoHtml,
                        "text/html; charset=utf-8",
                        "utf-8",
                        null
                    )
                }
            }
        } catch (e: Throwable) {
            // We don't do anything professional on error, rather we just allow the content to remain blank
            videoView.isVisible = false

            // The error is wrapped with a message so the log names this module while keeping the
            // original cause.
            val runtimeException = RuntimeException("VVideoPlayer crashed", e)
            Timber.e(runtimeException)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
