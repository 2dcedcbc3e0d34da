package app.addreport;

import android.content.res.Resources;

import app.presenter.rx.BasePresenter;
import app.presenter.rx.PresenterRouter;
import app.presenter.rx.Status2;

import java.util.Objects;

/** viewState is declared in AddReportPresenter, the name the report fragment uses. */
public abstract class AddReportBasePresenter extends app.main.core.radar.presentation.addreport.AddReportPresenter {

  public AddReportBasePresenter(Resources resources){ super(resources); }

  public void initViewState(AddReportView parameter1) {
    super.attachView(parameter1);
    // Starts with a null description, hint 0, empty text and null validation. The first
    // updateTextValidation call therefore always reports a change.
    this.viewState = (new AddReportViewState((String)null, 0, "", (Status2)null, false, false));
    this.view.showViewState(this.viewState);
  }

  public final void updateSubmitAllowed() {
    // Submit is allowed only while validation equals Status2.EMPTY, which is set for 1 to 1000
    // trimmed characters.
    boolean b = this.viewState.textValidation == Status2.EMPTY;
    if (this.viewState.submitAllowed != b)
      this.viewState.submitAllowed = b;
  }

  // Validates the trimmed text and returns whether the validation state changed.
  public final boolean updateTextValidation() {
    String t = this.viewState.text.trim();
    // Example: "  " trims to empty and gives ErrorStatus, 1001 characters give CodeStatus(1000),
    // and 1000 characters pass.
    Status2 cs = t.isEmpty() ? Status2.ErrorStatus.instance :
        t.length() > 1000 ? new Status2.CodeStatus(1000) : Status2.EMPTY;
    if (!Objects.equals(this.viewState.textValidation, cs)) {
      this.viewState.textValidation = cs;
      return true;
    }
    return false;
  }

  public abstract void submit();

  /** Same as updateTextValidation(), under the name the report fragment calls. */
  public final boolean validate() {
    return updateTextValidation();
  }

  /** Same as updateSubmitAllowed(), under the name the report fragment calls. */
  public final void updateViewState() {
    updateSubmitAllowed();
  }
}
