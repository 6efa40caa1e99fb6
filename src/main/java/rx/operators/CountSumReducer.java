/*
 * Folds a stream of (count, value) pairs into a running count paired with the newest value, as an
 * RxJava BiFunction shared through one stateless instance.
 */
package rx.operators;

import io.reactivex.rxjava3.functions.BiFunction;
import kotlin.Pair;
import org.jetbrains.annotations.NotNull;

public final class CountSumReducer implements BiFunction {
    public static final CountSumReducer INSTANCE = new CountSumReducer();

    // Adds the latest count to the accumulated one and keeps the latest value.
    @Override
    @NotNull
    public final Object apply(@NotNull Object acc, @NotNull Object latest) {
        Pair<?, ?> tally = (Pair<?, ?>) acc;
        Pair<?, ?> newTally = (Pair<?, ?>) latest;
        int accumulated = ((Number) tally.getFirst()).intValue();
        // Example: acc (3, a) and latest (2, b) give (5, b); counts are added as int, so a total
        // past Integer.MAX_VALUE wraps to a negative number.
        Integer sum = ((Number) newTally.getFirst()).intValue() + accumulated;
        return new Pair<>(sum, newTally.getSecond());
    }

}
