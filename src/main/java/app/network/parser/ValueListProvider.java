/*
 * Zero-argument function that turns the parser's configured value strings into compiled regular
 * expressions, using RequestParser's default values when the parser has none.
 */
package app.network.parser;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;

public final class ValueListProvider extends Lambda<List<? extends Regex>> implements Function0<List<? extends Regex>> {
    public final RequestParser parser;

    @Override
    public final List<Regex> invoke() {
        Iterable iterable = RequestParser.getValues(parser);
        if (iterable == null) {
            iterable = RequestParser.getDefaultValues();
        }
        // Each value is compiled into a regular expression
        ArrayList<Regex> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String value : (Iterable<String>) iterable) {
            list.add(new Regex(value));
        }
        return list;
    }

    public ValueListProvider(RequestParser parser) {
        super(0);
        this.parser = parser;
    }
}
