package app.lazylist

object ComposableSamples {
    var sampleComposable: (i0.g_2, Int) -> Unit =
        ta.a_2.n(
            -985533720, false
        ) { composer: i0.g_2, changed: Int ->
            if ((changed and 11) xor 2 == 0 && composer.s()) {
                composer.B()
            }
        }
}
