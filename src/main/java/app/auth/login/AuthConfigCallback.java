package app.auth.login;

/**
 * Just keeps the callback handed in; it adds no behaviour of its own.
 */
public final class AuthConfigCallback implements q.b.a.i_2.b_2 {
	public final k.a.z callback;

	public AuthConfigCallback(k.a.z callback) {this.callback = callback;}
}
