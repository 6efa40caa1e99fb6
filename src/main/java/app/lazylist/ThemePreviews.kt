package app.lazylist

import a0.e1_2

internal object ThemePreviews {

    var previewPrimary: (e1_2, i0.g_2, Int) -> Unit =
        ta.a_2.n(-985533718, false) { _: e1_2, composer: i0.g_2, changed: Int ->
            if ((changed and 81) xor 16 == 0 && composer.s()) {
                composer.B()
            }
        }

    var previewSecondary: (e1_2, i0.g_2, Int) -> Unit =
        ta.a_2.n(-985533784, false) { _: e1_2, composer: i0.g_2, changed: Int ->
            if ((changed and 81) xor 16 == 0 && composer.s()) {
                composer.B()
            }
        }

}
