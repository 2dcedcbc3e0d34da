package app.main;

import de.galtario.supersense.App;

import app.di.android.d_2;

public abstract class SupersenseApplication extends b.s.b_2 implements f.b.b.b_2 {
    /**
     * This is built with the instance, so q() can already answer when onCreate injects.
     */
    public final d_2 component = new d_2(new f.b.a.c.b.e_2() {
    });

    @Override
    public void onCreate() {
        // Inject the application before the framework callbacks run
        ((AppInjector) q()).inject((App) this);
        super.onCreate();
    }

    @Override
    public final Object q() {
        return this.component.q();
    }
}
