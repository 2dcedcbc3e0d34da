/*
 * Turns a list of categories into an Observable of option lists, one per category, loaded by
 * OptionsLoadFunction; flatMapSingle subscribes to every load at once, so lists arrive in
 * completion order, not category order.
 */
package app.options.state;

import app.radar.comment.Category;

import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Function;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class OptionsLoadMapper implements Function {
    public final FilterOptionsPresenter controller;

    @Override
    public Object apply(Object o) {
        final List<Category> source = (List<Category>) o;
        Objects.requireNonNull(source, "source is null");
        return io.reactivex.Observable.fromIterable(source)
                .flatMapSingle(new OptionsLoadFunction(controller));
    }
}
