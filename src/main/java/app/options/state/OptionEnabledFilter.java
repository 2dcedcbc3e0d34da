/*
 * Keeps only OptionModels whose type the presenter reports as simple; OptionsLoadFunction uses it
 * when loading category options.
 */
package app.options.state;

import app.radar.comment.OptionModel;

import io.reactivex.functions.Predicate;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class OptionEnabledFilter implements Predicate {
    public final FilterOptionsPresenter controller;

    @Override
    public boolean test(Object o) {
        return controller.isSimpleType(((OptionModel) o).type);
    }
}
