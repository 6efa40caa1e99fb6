/*
 * Holds two composable lambdas, each built once at object init through ta.a_2.n with a fixed
 * integer key and false, then cast to a plain function type. progressContent reads density and
 * layout direction from the composer and uses them to set up a single node, then calls e2_2.a with
 * default arguments. backIconContent loads the ic_back drawable with i.c_2.N and passes it to
 * t1_2.a.
 */
package basket

import a0.j1_2
import com.lazyoaf.android.R
import g0.e2_2
import g0.t1_2
import i0.n2_2
import kotlin.jvm.internal.Lambda
import m1.i0_2

object BasketComposableLambdas {

    // Full-size box with a centred progress indicator
    val progressContent: (v.g_2, i0.g_2, Int) -> Unit = ta.a_2.n(
        -985537889,
        false,
        object : Lambda<Unit>(3),
            Function3<v.g_2, i0.g_2, Int, Unit> {
            override fun invoke(
                animatedVisibilityScope: v.g_2,
                composer: i0.g_2,
                changed: Int
            ) {
                // The same modifier that is built here is passed to k1.p_2.a below, so any change
                // to it changes the node that materializer receives.
                val boxModifier = j1_2.f(u0.g_2.a_2.v, 0.0F, 1)
                composer.f(-1990474327)
                val measurePolicy = a0.g_2.d(u0.a_2.a_3.f, false, composer, 0)
                composer.f(1376089335)
                val density = composer.v(i0_2.e_4)
                val layoutDirection = composer.v(i0_2.i_3)
                val constructor = l1.a_2.a_3.b_5
                val materializer = k1.p_2.a(boxModifier)
                if (composer.w() !is i0.d_2) {
                    unnamed.b_2.l()
                }
                composer.r()
                // Exactly one of c(constructor) or G() runs, chosen by composer.m(). The node work
                // between r() and u() depends on that branch.
                if (composer.m()) {
                    composer.c(constructor)
                } else {
                    composer.G()
                }
                composer.u()
                // Measure policy, density and layout direction are written in this order against
                // the three l1.a_2.a_3 keys. The updater that results is then handed to
                // materializer.
                n2_2.a(composer, measurePolicy, l1.a_2.a_3.e)
                n2_2.a(composer, density, l1.a_2.a_3.d_4)
                val updater = e0.i_2.a(composer, layoutDirection, l1.a_2.a_3.f, composer, "composer", composer)
                materializer(updater, composer, 0)
                composer.f(2058660585)
                composer.f(-1253629305)
                e2_2.a(
                    null,
                    0L,
                    0.0F,
                    composer,
                    0,
                    7
                )
                g0.b_2.a(composer)
            }
        }
    ) as (v.g_2, i0.g_2, Int) -> Unit

    val backIconContent: (i0.g_2, Int) -> Unit =
        ta.a_2.n(
            -985531990,
            false,
            object : Lambda<Unit>(2),
                Function2<i0.g_2, Int,
                Unit> {
                override fun invoke(composer: i0.g_2, changed: Int) {
                    // The icon is drawn unless the masked bits equal exactly 2 and s() is true.
                    // For example, changed = 2 gives (2 and 0xb) xor 2 = 0, so it falls to B()
                    // when s() holds. changed = 3 gives 1, so it draws.
                    if (((changed and 0xb) xor 2) != 0 || !composer.s()) {
                        t1_2.a(
                            i.c_2.N(
                                R.drawable.ic_back,
                                composer,
                                0
                            ),
                            null,
                            null,
                            0L,
                            composer,
                            0x38,
                            12
                        )
                    } else {
                        composer.B()
                    }
                }
            }
        ) as (i0.g_2, Int) -> Unit

}
