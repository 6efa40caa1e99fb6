/*
 * Shows a days:hours:minutes:seconds countdown to a target time stored in a product meta field.
 * setup builds four digit columns with colon separators and records each digit TextView in
 * countdownViews by TimeUnit. It then watches the view model's UI state, and for each Ready state
 * it looks up the meta field whose key equals metaKey. flatMapLatest drops the previous timer
 * whenever a newer Ready state arrives. Each emitted target time is split into whole units and
 * written into the recorded views, so digits only change after setup has run.
 */
package app.modular.product

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import app.checkout.findNavController
import app.config.timerFlow
import app.productview.state.ProductViewState
import app.startscreen.dpToPx
import app.ui.util.ScreenModule
import app.ui.util.TypefaceProvider
import app.ui.util.parseColorOrBlack
import com.lazyoaf.android.R
import com.lazyoaf.android.databinding.ViewVCountdownBinding
import com.dorravex.model.config.FontType
import com.dorravex.model.config.ModuleConfig
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.flow.*
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : AbstractModuleView(context, null, defStyleAttr, defStyleRes, 3), ScreenModule {

    /**
     * Must be injected before setup runs, because addUnitColumn reads it; reading a lateinit
     * before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var typefaces: TypefaceProvider

    /**
     * The delegate is chosen while the view is constructed: the host fragment's view model if
     * findFragment succeeds, otherwise the activity's, unwrapping a Hilt fragment context wrapper
     * to reach its base activity; any other context throws.
     */
    private val modularProductViewViewModel: ModularProductViewViewModel by try {
        findFragment<Fragment>().viewModels<ModularProductViewViewModel>()
    } catch (e: IllegalStateException) {
        // Not hosted in a fragment: use the activity's view model instead
        when (context) {
            is ViewComponentManager.FragmentContextWrapper -> {
                val activity = (context as ViewComponentManager.FragmentContextWrapper).baseContext as AppCompatActivity
                activity.viewModels<ModularProductViewViewModel>()
            }
            is AppCompatActivity -> (context as AppCompatActivity).viewModels<ModularProductViewViewModel>()
            else -> throw IllegalStateException("Unknown context")
        }
    }

    /**
     * Keyed by unit, so the countdown loop updates each digit without depending on column order.
     */
    private val countdownViews = mutableMapOf<TimeUnit, TextView>()

    private lateinit var binding: ViewVCountdownBinding

    init {
        // Inflated with attachToRoot false and then added explicitly, so the binding wraps the
        // inflated child itself.
        val view = LayoutInflater.from(context).inflate(R.layout.view_v_countdown, this, false)
        addView(view)
        binding = ViewVCountdownBinding.bind(view)
    }

    /**
     * Builds one vertical column with the digit above its unit label and appends it to
     * digitLayout. Digits default to 18sp bold and labels to 12sp regular when the config leaves
     * size or font null; a unit other than days to seconds gets an empty label.
     */
    private fun addUnitColumn(unit: TimeUnit, config: ModuleConfig) {
        val parent = LinearLayout(context)
        parent.orientation = LinearLayout.VERTICAL
        parent.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        parent.setPadding(16.dpToPx, 16.dpToPx, 16.dpToPx, 16.dpToPx)
        parent.gravity = Gravity.CENTER_HORIZONTAL

        val countdownView = TextView(context).apply {
            text = "-"
            setTextColor(parseColorOrBlack(config.attributes.digitColor?.hex))
            textSize = config.attributes.digitSize?.toFloat() ?: 18f
            gravity = Gravity.CENTER_HORIZONTAL
            typeface = config.attributes.digitFont?.let { typefaces.getTypeface(it) } ?: typefaces.getTypeface(FontType.bold)
        }
        val unitView = TextView(context).apply {
            textSize = config.attributes.unitSize?.toFloat() ?: 12f
            setPadding(0, 4.dpToPx, 0, 0)
            text = when(unit) {
                TimeUnit.SECONDS -> context.getString(R.string.seconds)
                TimeUnit.MINUTES -> context.getString(R.string.minutes)
                TimeUnit.HOURS -> context.getString(R.string.hours)
                TimeUnit.DAYS -> context.getString(R.string.days)
                else -> ""
            }
            setTextColor(parseColorOrBlack(config.attributes.unitColor?.hex))
            typeface = config.attributes.unitFont?.let { typefaces.getTypeface(it) } ?: typefaces.getTypeface(FontType.regular)
        }
        val countdownLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER_HORIZONTAL)
        parent.addView(countdownView, countdownLayoutParams)
        parent.addView(unitView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER_HORIZONTAL)
        )
        countdownViews[unit] = countdownView
        binding.digitLayout.addView(parent)
    }

    /**
     * The colon takes the digit size and colour, with 16dp top padding matching the columns' own
     * padding.
     */
    private fun addSeparator(config: ModuleConfig) {
        binding.digitLayout.addView(TextView(context).apply {
            setPadding(0, 16.dpToPx, 0, 0)
            text = ":"
            textSize = config.attributes.digitSize?.toFloat() ?: 18f
            setTextColor(parseColorOrBlack(config.attributes.digitColor?.hex))
        })
    }

    override fun setup(moduleConfig: ModuleConfig) {
        // The background changes only when a hex value is configured.
        moduleConfig.attributes.backgroundColor?.hex?.let {
            setBackgroundColor(parseColorOrBlack(it))
        }
        // Columns go in descending order, days first, with three separators between the four
        // columns.
        countdownViews.clear()
        addUnitColumn(TimeUnit.DAYS, moduleConfig)
        addSeparator(moduleConfig)
        addUnitColumn(TimeUnit.HOURS, moduleConfig)
        addSeparator(moduleConfig)
        addUnitColumn(TimeUnit.MINUTES, moduleConfig)
        addSeparator(moduleConfig)
        addUnitColumn(TimeUnit.SECONDS, moduleConfig)

        // Non-Ready states are skipped. If no meta field matches metaKey the inner flow is empty,
        // so the digits keep their current text, the dash placeholder right after setup.
        modularProductViewViewModel
            .uiState
            .filterIsInstance<ProductViewState.Ready>()
            .flatMapLatest { productViewState ->
                productViewState.product.metaFields.firstOrNull { metaField ->
                    metaField.key == moduleConfig.attributes.metaKey
                }?.let { metaField ->
                    timerFlow(TimeUnit.SECONDS.toMillis(1)) {
                        // The value must match day/month/year hour:minute and is read in the
                        // configured zone, or Europe/London when none is set; text that does not
                        // fit makes ZonedDateTime.parse throw DateTimeParseException.
                        ZonedDateTime.parse(metaField.value,
                            DateTimeFormatter
                                .ofPattern("dd/MM/yyyy HH:mm")
                                .withZone(ZoneId.of(moduleConfig.attributes.timeZone ?: "Europe/London")))
                    }
                } ?: emptyFlow()
        }
            .onEach { targetDateTime ->
                var duration = Duration.between(ZonedDateTime.now(), targetDateTime)
                // Each unit is taken whole and subtracted before the next smaller one is read.
                // Example: 90,061 seconds left gives 1 day, then 3,661 s gives 1 hour, then 61 s
                // gives 1 minute, leaving 1 second.
                val days = duration.toDays()
                val result = mutableMapOf<TimeUnit, Long>()
                // Target time already passed: show zeros
                if (duration.isNegative) {
                    result[TimeUnit.DAYS] = 0L
                    result[TimeUnit.HOURS] = 0L
                    result[TimeUnit.MINUTES] = 0L
                    result[TimeUnit.SECONDS] = 0L
                } else {
                    if (days > 0) {
                        duration = duration.minusDays(days)
                    }
                    result[TimeUnit.DAYS] = days

                    val hours = duration.toHours()
                    if (hours > 0) {
                        duration = duration.minusHours(hours)
                    }
                    result[TimeUnit.HOURS] = hours

                    val minutes = duration.toMinutes()
                    if (minutes > 0) {
                        duration = duration.minusMinutes(minutes)
                    }
                    result[TimeUnit.MINUTES] = minutes

                    // Whole seconds only, 0 to 59 here; a leftover fraction is dropped, so a
                    // remaining half second already shows all zeros.
                    val seconds = duration.seconds
                    if (seconds > 0) {
                        duration = duration.minusSeconds(seconds)
                    }
                    result[TimeUnit.SECONDS] = seconds
                }

                // Each value is zero-padded to at least two digits, so the example above shows
                // 01:01:01:01, while 120 days still shows three digits.
                result.keys.forEach { timeUnit ->
                    countdownViews[timeUnit]?.let {
                        it.text = String.format("%02d", result[timeUnit])
                    }
                }
            }
            .launchIn(this.findNavController())
    }

    companion object

}
