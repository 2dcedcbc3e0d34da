/*
 * A single on/off switch whose state callers read through isEnabled.
 */
package app.places.remote.toggle;

public interface Toggle {

    boolean isEnabled();
}
