package app.drawable.util;

import java.util.Iterator;
import java.util.List;

import kotlin.d.a.p;
import kotlin.j;

public final class PairExtKt {
    /**
     * Calls the operation with both halves of each pair, in list order.
     */
    public static final <T, H> void forEachPair(List<? extends j<? extends T, ? extends H>> pairs, p<? super T, ? super H, ? extends Object> operation) {
        kotlin.d.b.j.b(pairs, "$this$forEachPair");
        kotlin.d.b.j.b(operation, "operation");
        Iterator<? extends j<? extends T, ? extends H>> iterator = pairs.iterator();

        while (iterator.hasNext()) {
            j<? extends T, ? extends H> pair = iterator.next();
            operation.a(pair.e(), pair.f());
        }

    }
}
