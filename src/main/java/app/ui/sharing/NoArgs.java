/*
 * Empty type used as the last constructor parameter of ViewPasswordDirections, which
 * ViewPasswordConsumer passes as null.
 */
package app.ui.sharing;

public class NoArgs
{
}
