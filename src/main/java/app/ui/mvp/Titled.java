/*
 * Anything that can report a title string.
 */
package app.ui.mvp;

public interface Titled {

    String getTitle();
}
