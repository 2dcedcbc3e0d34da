/*
 * A no-argument, no-result callback that ActionClickListener runs on click.
 */
package app.dialogs;

public interface Action {
  void run();
}
