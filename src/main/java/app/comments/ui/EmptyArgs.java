/*
 * Declares no members; the navigation action constructors take an instance as their second
 * argument.
 */
package app.comments.ui;

public class EmptyArgs {
}
