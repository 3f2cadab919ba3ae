/*
 * Walks a list of pairs in order and calls the operation with each pair's first and second value
 * as two separate arguments, discarding whatever it returns.
 */
package app.drawable.util;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PairExtKt {
    public static final <T, H> void forEachPair(List<? extends Pair<? extends T, ? extends H>> pairs, Function2<? super T, ? super H, ? extends Object> operation) {
        Intrinsics.checkParameterIsNotNull(pairs, "$this$forEachPair");
        Intrinsics.checkParameterIsNotNull(operation, "operation");
        Iterator<? extends Pair<? extends T, ? extends H>> iterator = pairs.iterator();

        while (iterator.hasNext()) {
            Pair<? extends T, ? extends H> pair = iterator.next();
            operation.invoke(pair.getFirst(), pair.getSecond());
        }

    }
}
