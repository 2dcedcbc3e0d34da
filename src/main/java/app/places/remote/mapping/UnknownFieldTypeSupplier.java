/*
 * Lazily builds the IllegalArgumentException that FormFieldMapper throws when a field's type
 * string is not recognised, with a message that names that type.
 */
package app.places.remote.mapping;

import app.places.CategoryOption;

import java.util.function.Supplier;

public final class UnknownFieldTypeSupplier implements Supplier<IllegalArgumentException> {

    public final CategoryOption option;

    public UnknownFieldTypeSupplier(final CategoryOption option) {
        this.option = option;
    }

    @Override
    public IllegalArgumentException get() {
        return new IllegalArgumentException(
                "Unknown option type: " + option.getType()
        );
    }
}
