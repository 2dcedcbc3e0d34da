/*
 * Translates the API's type names into OptionType values, returning an empty Optional for any name
 * it does not know, so that each caller chooses its own exception.
 */
package app.places.remote.mapping;

import app.model.OptionType;

import java.util.Optional;
import java.util.function.Function;

public final class FieldTypeParser
        implements Function<String, Optional<OptionType>> {

    @Override
    public Optional<OptionType> apply(String apiType) {
        final OptionType optionType;

        // The names must match exactly, including case. A null apiType throws NullPointerException
        // from the String switch instead of returning empty.
        switch (apiType) {
            case "float":
                optionType = OptionType.Float;
                break;
            case "text":
                optionType = OptionType.Text;
                break;
            case "boolean":
                optionType = OptionType.Boolean;
                break;
            case "integer":
                optionType = OptionType.Integer;
                break;
            // Only the upper-case spelling "URL" is recognised, so "url" falls to the default and
            // yields empty.
            case "URL":
                optionType = OptionType.Link;
                break;
            case "email":
                optionType = OptionType.Email;
                break;
            case "select":
                optionType = OptionType.Select;
                break;
            case "textarea":
                optionType = OptionType.TextArea;
                break;
            case "radioButton":
                optionType = OptionType.RadioButton;
                break;
            case "checkboxes":
                optionType = OptionType.Checkboxes;
                break;
            // "conditionalSelect" maps to the same Select type as "select", so the model cannot
            // tell the two apart.
            case "conditionalSelect":
                optionType = OptionType.Select;
                break;
            case "phoneNumber":
                optionType = OptionType.PhoneNumber;
                break;
            default:
                optionType = null;
                break;
        }

        // The default branch leaves optionType null, which ofNullable turns into Optional.empty().
        return Optional.ofNullable(optionType);
    }
}
