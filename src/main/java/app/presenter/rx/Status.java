package app.presenter.rx;

/**
 * Status2 under the name the comment and reply presenters use: EMPTY and the status classes are
 * Status2's, reached through this name.
 */
public class Status extends Status2 {
}
