/*
 * For each incoming option list, emits every element of sourceList, each mapped through an
 * OptionFilterFunction. The argument order is shifted when it builds that function: fallbackList
 * becomes the function's source list and the incoming list becomes its fallback list.
 */
package app.location.nearby;

import java.util.List;
import java.util.Objects;

public final class ListFlatMapper implements io.reactivex.functions.Function {

    public final SearchProvider source;
    public final List sourceList;
    public final List fallbackList;

    @Override
    public final Object apply(Object value) {
        List optionList = (List) value;
        // The null check runs on each apply, so a null sourceList only fails when a value arrives.
        Objects.requireNonNull(this.sourceList, "source is null");
        return io.reactivex.Observable.fromIterable(this.sourceList)
                .map(new OptionFilterFunction(this.source, this.fallbackList, optionList));
    }

    public ListFlatMapper(SearchProvider source, List sourceList, List fallbackList) {

        this.source = source;
        this.sourceList = sourceList;
        this.fallbackList = fallbackList;
    }
}
