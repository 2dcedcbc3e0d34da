package app.model;

/**
 * Lists the eleven kinds that an Option's type field can take.
 */
public enum OptionType {
    Boolean,
    Checkboxes,
    Select,
    RadioButton,
    Integer,
    Float,
    Text,
    TextArea,
    PhoneNumber,
    Email,
    Link
}
