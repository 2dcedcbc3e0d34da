/*
 * Stateless predicate, shared through INSTANCE, that matches only Status2.EMPTY by reference
 * comparison.
 */
package app.place.validation;

import java.util.function.Predicate;

import app.presenter.rx.Status2;

public final class NoneStatusFilter implements Predicate {
    public static final NoneStatusFilter INSTANCE = new NoneStatusFilter();

    @Override
    public final boolean test(Object obj) {
        return (Status2) obj == Status2.EMPTY;
    }
}
