package app.auth.login.session;

public final class RegisterResponseMapper implements k.a.i0.f_2<v.u_2<Void>, k.a.a_2> {
    public static final RegisterResponseMapper INSTANCE = new RegisterResponseMapper();

    @Override
    public k.a.a_2 apply(v.u_2<Void> response) {
        // Status 200 means the device was already registered and 201 that it is new; other success
        // codes complete without logging.
        if (response.a()) {
            switch (response.a.l) {
                case 200:
                    w.a.a_2.a("openid-auth-scenario").f("Mobile device is already registered for user");
                    break;
                case 201:
                    w.a.a_2.a("openid-auth-scenario").f("Mobile device is registered as new for user");
                    break;
            }
            return k.a.j0.e.a.e_2.j;
        }
        // An unsuccessful response is wrapped and returned instead of the shared completion value.
        return new k.a.j0.e.a.f_2(new v.j_2(response));
    }
}
