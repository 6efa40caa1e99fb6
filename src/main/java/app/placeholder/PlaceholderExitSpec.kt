package app.placeholder

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

public object PlaceholderExitSpec : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(segment: Any?, composer: Any?, changed: Any?): Any? {
        segment as Transition.Segment<*>
        composer as Composer
        (changed as Number).toInt()
        // Same steps as the enter spec but with its own key; keep startReplaceableGroup and endReplaceableGroup paired.
        composer.startReplaceableGroup(-199242782)
        val spec = spring<Float>()
        composer.endReplaceableGroup()
        return spec
    }
}
