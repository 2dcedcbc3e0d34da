/*
 * Maps an incoming list to the stored source Single, flattened into an Observable by a
 * ListFlatMapper built from the helper, the selection and that list.
 */
package app.location.nearby;

import java.util.List;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class OptionsCombiner implements Function {
    public final SearchProvider helper;
    public final Single source;
    public final List selection;

    @Override
    public Object apply(Object o) {
        return source.flatMapObservable(new ListFlatMapper(helper, selection, (List) o));
    }
}
