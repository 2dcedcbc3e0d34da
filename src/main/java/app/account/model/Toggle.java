/*
 * Makes a Checkable writable by adding setChecked.
 */
package app.account.model;

public interface Toggle extends Checkable {

    void setChecked(boolean checked);
}
