/*
 * Turns an option value into an OptionPair holding its key and a localized label, looked up
 * through the ResponseConverter given at construction.
 */
package app.location.nearby;

import app.model.Option;
import app.radar.comment.OptionModel;

import java.util.function.Function;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class LocaleMapper implements Function<Option.OptionValues, OptionModel.OptionPair> {
    public final ResponseConverter settings;

    @Override
    public OptionModel.OptionPair apply(Option.OptionValues value) {
        final String key = value.key;
        // The label is picked for the language of the configured locale.
        final String label = value.labels.forLanguage(settings.locale.getLanguage());
        // The pair's third argument is always null here.
        return new OptionModel.OptionPair(key, label, null);
    }
}
