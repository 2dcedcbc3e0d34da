/*
 * Predicate that rejects AnswerModel entries whose option type is Link, PhoneNumber or Email and
 * accepts all others.
 */
package app.comments.ui;

import de.galtario.supersense.radar.ui.marker_details.PlaceDetailsFragment;

import app.model.OptionType;
import app.radar.comment.AnswerModel;

public final class PlaceDetailsFilter implements java.util.function.Predicate {
    public static final PlaceDetailsFilter INSTANCE = new PlaceDetailsFilter();

    @Override // j$.util.function.Predicate
    public final boolean test(Object obj) {
        // Reads a static field of PlaceDetailsFragment, so that class is initialised first.
        int defaultZero = PlaceDetailsFragment.DEFAULT_ZERO;
        OptionType optionType = ((AnswerModel) obj).option.type;
        // Only inequality is tested, so a null type also passes; for example Email gives false and
        // any unlisted type gives true.
        return optionType != OptionType.Link && optionType != OptionType.PhoneNumber && optionType != OptionType.Email;
    }
}
