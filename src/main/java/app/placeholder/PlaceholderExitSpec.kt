package app.placeholder

import app.functions.q_2
import i.c_2
import i0.g_2
import im.l_2
import w.v0_2

public object PlaceholderExitSpec : l_2(3), q_2<Any?, Any?, Any?, Any?> {
    override fun y(segment: Any?, composer: Any?, changed: Any?): Any? {
        segment as v0_2.b_2<*>
        composer as g_2
        (changed as Number).toInt()
        // Same steps as the enter spec but with its own key; keep f and L paired.
        composer.f(-199242782)
        val spec = c_2.V(0.0f, 0.0f, null, 7)
        composer.L()
        return spec
    }
}
