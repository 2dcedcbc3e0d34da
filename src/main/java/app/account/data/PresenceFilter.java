/*
 * Predicate that keeps an option value only when the repository's profileMapper maps its type to a
 * present Optional; an empty Optional filters it out.
 */
package app.account.data;

import app.places.OptionValue;

import java.util.Optional;
import java.util.function.Predicate;

public final class PresenceFilter implements Predicate<OptionValue> {
    public final RemotePlaceRepository source;

    public PresenceFilter(RemotePlaceRepository source) {
        this.source = source;
    }

    @Override
    public final boolean test(OptionValue valueDto) {
        return ((Optional) source.profileMapper.apply(valueDto.getType())).isPresent();
    }
}
