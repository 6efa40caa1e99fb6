/*
 * Lazily splits the input into index ranges between successive matches reported by nextFunction,
 * which returns a match's start and length at or after an index, or null. Each iterator keeps one
 * item of lookahead: hasNext and next compute it on demand, and next clears it.
 */
package app.regex

internal class RegexMatchSequence(private val input: CharSequence, private val startIndex: Int, private val limit: Int,
                                  private val nextFunction: (CharSequence, Int) -> Pair<Int, Int>?): Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = object: Iterator<IntRange> {
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var currentStartIndex = startIndex.coerceIn(0, input.length)
        var nextSearchIndex = currentStartIndex
        var nextItem: IntRange? = null
        var counter = 0

        fun calculateNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                // With a positive limit, the counter makes the limit-th range take the rest of the
                // input; for example, limit 2 on "a,b,c" split at commas gives 0..0 and then 2..4.
                if ((limit > 0 && ++counter >= limit) || nextSearchIndex > input.length) {
                    nextItem = currentStartIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val match = nextFunction(input, nextSearchIndex)
                    if (match == null) {
                        nextItem = currentStartIndex..input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        val (index, length) = match
                        nextItem = currentStartIndex until index
                        currentStartIndex = index + length
                        // An empty match would be found again at the same index, so the search
                        // moves one past it.
                        nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
                    }
                }
                nextState = 1
            }
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calculateNext()

            if (nextState == 0)
                throw NoSuchElementException()

            val result = nextItem
            nextItem = null
            nextState = -1
            return result as IntRange
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calculateNext()
            return nextState == 1
        }
    }
}
