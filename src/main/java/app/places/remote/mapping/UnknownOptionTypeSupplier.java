/*
 * Lazily builds the IllegalArgumentException that OptionFieldMapper throws when a value's type
 * string is not recognised, with a message that names that type.
 */
package app.places.remote.mapping;

import app.places.OptionValue;

import java.util.function.Supplier;

public final class UnknownOptionTypeSupplier implements Supplier<IllegalArgumentException> {

    public final OptionValue option;

    public UnknownOptionTypeSupplier(final OptionValue option) {
        this.option = option;
    }

    @Override
    public IllegalArgumentException get() {
        return new IllegalArgumentException(
                "Unknown option type: " + option.getType()
        );
    }
}
