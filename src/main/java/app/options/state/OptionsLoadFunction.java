/*
 * For one category, loads its options by kind through the presenter's loader, keeps those passing
 * OptionEnabledFilter, collects them into a list and caches that list per kind before passing it
 * downstream.
 */
package app.options.state;

import app.radar.comment.Category;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class OptionsLoadFunction implements Function {
    public final FilterOptionsPresenter controller;

    @Override
    public Object apply(Object source) {
        final Category category = (Category) source;
        return controller.optionsLoader.map(category.kind)
                .flatMapObservable(Observable::fromIterable)
                .filter(new OptionEnabledFilter(controller))
                .toList()
                .doOnSuccess(new OptionsCacheWriter(controller, category));
    }
}
