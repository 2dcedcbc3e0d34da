package app.tanks.list;

import k.a.i0.e_2;

public final class ListErrorConsumer implements e_2<Throwable> {
    public final SensorSharePresenterImpl presenter;

    public ListErrorConsumer(SensorSharePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable t) {
        // Throwables without a q.b.a.c_2 match are ignored.
        q.b.a.c_2 error = e.k.a.e_2.u(t, q.b.a.c_2.class);
        if (error == null) {
            return;
        }

        int reasonCode = error.l;
        // Only these two reason codes lead to onConnectionError. Any other code is dropped.
        if (reasonCode == q.b.a.c_2.b_2.b.l || reasonCode == q.b.a.c_2.a_2.c.l) {
            presenter.router.onConnectionError();
        }
    }
}
