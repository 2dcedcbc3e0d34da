/*
 * Declares a single callback taking a value of type T and a t_2 argument named change.
 */
package k.b;

public interface u_2<T> {
    public void a(T t, t_2 change);
}
