/*
 * No-argument callback that CallbackClickListener runs when a dialog button is clicked.
 */
package app.dialogs;

public interface Callback {
  void run();
}
