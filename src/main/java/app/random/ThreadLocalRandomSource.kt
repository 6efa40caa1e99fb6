/*
 * Returns the current thread's ThreadLocalRandom, giving each thread its own generator.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : lm.a_2() {

    override fun b(): Random = ThreadLocalRandom.current()
}
