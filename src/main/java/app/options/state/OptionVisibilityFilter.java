/*
 * Keeps only OptionModels whose type the presenter reports as simple, the same test
 * OptionEnabledFilter applies; non-OptionModel input fails the cast.
 */
package app.options.state;

import app.radar.comment.OptionModel;

import io.reactivex.functions.Predicate;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class OptionVisibilityFilter implements Predicate {
    public final FilterOptionsPresenter controller;

    @Override
    public boolean test(Object o) {
        return controller.isSimpleType(((OptionModel) o).type);
    }
}
