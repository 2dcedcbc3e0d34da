/*
 * Resolves one PlaceOption to an optional AnswerModel. It finds the option model with the same id,
 * checks that its type matches, and pairs it with the option's selected value.
 */
package app.location.nearby;

import java.util.List;

import app.model.PlaceOption;

public final class OptionFilterFunction implements io.reactivex.functions.Function {

    public final SearchProvider provider;
    public final List sourceList;
    public final List fallbackList;

    /**
     * Options without a category are looked up in the source list, the others in the fallback list.
     */
    @Override
    public final Object apply(Object value) {
        PlaceOption option = (PlaceOption) value;
        // The result is an empty Optional when no id matches or when the found model's type
        // differs; findMatch may return any matching element.
        return (option.categoryId == null ? provider.findMatch(this.sourceList, option.id) : provider.findMatch(this.fallbackList, option.id))
                .filter(new TypeFilterPredicate(option)).map(new OptionMapper(option));
    }

    public OptionFilterFunction(SearchProvider provider, List sourceList, List fallbackList) {
        this.provider = provider;
        this.sourceList = sourceList;
        this.fallbackList = fallbackList;
    }
}
