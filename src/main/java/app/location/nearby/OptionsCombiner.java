package app.location.nearby;

import java.util.List;

import k.a.i0.f_2;
import k.a.y;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class OptionsCombiner implements f_2 {
    public final SearchProvider helper;
    public final y source;
    public final List selection;

    @Override
    public Object apply(Object o) {
        // The list received here is passed on to ListFlatMapper together with helper and
        // selection.
        return source.m(new ListFlatMapper(helper, selection, (List) o));
    }
}
