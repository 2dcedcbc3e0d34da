/*
 * Holds the report screen's state: a fixed description and hint resource, plus mutable text,
 * validation status and two flags. Lombok generates a constructor taking all six fields in
 * declaration order. toBuilder and the nested builder let presenters copy the state, change
 * description or hint, and build a fresh instance.
 */
package app.addreport;

import app.presenter.rx.Status2;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.NonNull;

@AllArgsConstructor
public class AddReportViewState {
  public final String description;
  public final int hint;
  @NonNull public String text;
  public Status2 textValidation;
  public boolean submitAllowed;
  public boolean quitConfirmationRequired;

  /**
   * Copies every field and marks text, textValidation and quitConfirmationRequired as set, so
   * build() keeps them instead of defaulting them; throws NullPointerException if text is null.
   */
  public AddReportViewStateBuilder toBuilder(){
    AddReportViewStateBuilder builder = new AddReportViewStateBuilder();
    builder.description = this.description;
    builder.hint = this.hint;
    String text = this.text;
    Objects.requireNonNull(text, "text is marked non-null but is null");
    builder.text = text;
    builder.textSet = true;
    builder.textValidation = this.textValidation;
    builder.textValidationSet = true;
    builder.submitAllowed = this.submitAllowed;
    builder.quitConfirmationRequired = this.quitConfirmationRequired;
    builder.quitConfirmationSet = true;
    return builder;
  }

  public static class AddReportViewStateBuilder {
    public String description;
    public int hint;
    public String text;
    public boolean textSet;
    public Status2 textValidation;
    public boolean textValidationSet;
    public boolean submitAllowed;
    public boolean quitConfirmationRequired;
    public boolean quitConfirmationSet;

    public AddReportViewStateBuilder(){}

    // Fields that were never set fall back to their defaults.
    public AddReportViewState build(){
      // Example: a new builder with only hint set yields text "", textValidation null,
      // submitAllowed false and quitConfirmationRequired false. Description, hint and
      // submitAllowed have no set flag and pass through as stored.
      return new AddReportViewState(
              this.description, this.hint,
              !textSet ? "" : this.text,
              !textValidationSet ? null : this.textValidation,
              this.submitAllowed,
              !quitConfirmationSet ? false : this.quitConfirmationRequired);
    }

    @Override
    public String toString() {
      return new StringBuilder("AddReportContract.ViewState.ViewStateBuilder(description=").append(this.description)
              .append(", hint=").append(this.hint)
              .append(", text$value=").append(this.text)
              .append(", textValidation$value=").append(this.textValidation)
              .append(", isSubmitAllowed=").append(this.submitAllowed)
              .append(", isQuitConfirmationRequired$value=").append(this.quitConfirmationRequired)
              .append(")").toString();
    }
  }
}
