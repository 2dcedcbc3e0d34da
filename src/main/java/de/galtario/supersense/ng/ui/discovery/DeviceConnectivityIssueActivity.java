package de.galtario.supersense.ng.ui.discovery;

import android.os.Bundle;

import app.tank.scheduling.BaseFragment;

import b.i.b.f_2;

import butterknife.ButterKnife;

import de.galtario.digicamper.R;

public final class DeviceConnectivityIssueActivity extends BaseFragment {
    public b.t.w.c_2 navController;

    @Override
    public boolean f0() {
        if (b.t.v.b_2.c(f_2.r(this, R.id.nav_host_fragment), navController)) {
            return true;
        }
        o.b();
        return true;
    }

    @Override
    public void onCreate(Bundle inSavedInstanceState) {
        super.onCreate(inSavedInstanceState);
        setContentView(R.layout.activity_device_connectivity_issue);
        ButterKnife.bind(this, getWindow().getDecorView());

        l0(findViewById(R.id.toolbar));

        b.b.c.a_2 actionBar = V();
        if (actionBar != null) {
            actionBar.n(true);
            actionBar.o(true);
            actionBar.p(true);
        }

        // Built from the nav_known_samsung_issue destination ID alone.
        navController = new b.t.w.c_2.b_2(R.id.nav_known_samsung_issue).a();
    }
}
