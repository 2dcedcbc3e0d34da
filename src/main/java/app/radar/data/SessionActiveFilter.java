package app.radar.data;

import j$.util.function.Predicate;

import q.b.a.b_2;

/**
 * Passes only sessions whose e() returns false; the argument must be a b_2.
 */
public final class SessionActiveFilter implements Predicate {

    public static final SessionActiveFilter INSTANCE = new SessionActiveFilter();

    @Override
    public final boolean test(Object session) {
        return !((b_2) session).e();
    }
}
