/*
 * Callback that takes one argument and returns nothing.
 */
package app.util;

public interface ArgumentConsumer<Args> {
	void accept(Args args);
}
