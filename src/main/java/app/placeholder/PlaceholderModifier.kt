package app.placeholder

import g0.u_2
import g0.w2_2
import app.functions.q_2
import i.c_2
import i0.g_2
import im.l_2
import m1.u0_2
import u0.f_2
import w.v0_2
import w.w_2
import z0.j0_2

/**
 * Composed-modifier factory for the placeholder. Resolves the default color and shape from the
 * composition when none were given and builds the placeholder modifier from them.
 */
public class PlaceholderModifier(
    private val visible: Boolean,
    private val color: Long,
    private val shape: j0_2?,
    private val highlight: o9.b_2,
    private val showFadeSpec: q_2<in v0_2.b_2<Boolean>, in g_2, in Int, out w_2<Float>>,
    private val hideFadeSpec: q_2<in v0_2.b_2<Boolean>, in g_2, in Int, out w_2<Float>>,
) : l_2(3), q_2<Any?, Any?, Any?, Any?> {
    override fun y(modifier: Any?, composer: Any?, changed: Any?): Any? {
        modifier as u0.g_2
        composer as g_2
        (changed as Number).toInt()
        composer.f(-199242745)
        val resolvedColor: Long
        // A color equal to z0.q_2.i_3 means none was given, so a default is derived.
        if (color != z0.q_2.i_3) {
            composer.f(-199242651)
            composer.L()
            resolvedColor = color
        } else {
            composer.f(-199242620)
            composer.f(-1938941826)
            // Default color: a 0.1-alpha copy of the derived color, composited over the theme color.
            val background = composer.v(u_2.a_5).m()
            resolvedColor = c_2.r(z0.q_2.b(u_2.b(background, composer), 0.1f, 0.0f, 0.0f, 0.0f, 14), background)
            composer.L()
            composer.L()
        }
        var resolvedShape = shape
        // A null shape falls back to the composition's w2_2.a_5 value.
        if (resolvedShape == null) {
            composer.f(-199242565)
            resolvedShape = composer.v(w2_2.a_5).a
        } else {
            composer.f(-199242595)
        }
        // This L closes whichever f the shape branch opened, so neither branch calls L itself.
        composer.L()
        val result = f_2.a(
            u0.g_2.a_2.v,
            u0_2.w,
            o9.d_2(showFadeSpec, hideFadeSpec, highlight, visible, resolvedColor, resolvedShape)
        )
        // Closes the first f; every path must leave f and L calls balanced.
        composer.L()
        return result
    }
}
