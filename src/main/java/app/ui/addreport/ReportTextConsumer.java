/*
 * Rx consumer that writes each new report text into the presenter's view state, then revalidates
 * and redraws.
 */
package app.ui.addreport;

import app.addreport.AddReportBasePresenter;
import app.addreport.AddReportPresenterContract;
import app.addreport.AddReportViewState;

import java.util.Objects;

public final class ReportTextConsumer implements io.reactivex.functions.Consumer {
    public final AddReportPresenterContract binding;

    public ReportTextConsumer(AddReportPresenterContract binding) {
        this.binding = binding;
    }

    @Override
    public final void accept(Object p0) {
        AddReportPresenterContract binding = this.binding;
        String s = (String) p0;
        AddReportBasePresenter base = (AddReportBasePresenter) binding;
        boolean changed = false;
        // Equal text is ignored, so repeated emissions cause no validation, flag change or redraw.
        if (!Objects.equals(base.viewState.text, s)) {
            AddReportViewState state = base.viewState;
            Objects.requireNonNull(state);
            Objects.requireNonNull(s, "iText is marked non-null but is null");
            state.text = s;
            base.updateTextValidation();
            changed = true;
        }
        // Any text change marks the form as needing quit confirmation; this code sets the flag but
        // never clears it.
        if (changed && !base.viewState.quitConfirmationRequired) {
            base.viewState.quitConfirmationRequired = true;
        }
        // Submit permission is recomputed before the state is shown, so the view gets the updated
        // allowance.
        if (changed) {
            base.updateSubmitAllowed();
            base.view.showViewState(base.viewState);
        }
    }
}
