package app.rationale;

import de.galtario.supersense.ng.ui.rationale.RationaleActivity;

import k.a.i0.e_2;

import w.a.a_2;

/**
 * Has no state, so one shared instance serves every subscription. Failures are logged under the
 * "rationale" tag.
 */
final public class LogFailureConsumer implements e_2 {
  final static public LogFailureConsumer INSTANCE = new LogFailureConsumer();

  @Override public final void accept(Object obj) {
    Throwable throwable = (Throwable)obj;
    int keyHint = RationaleActivity.defaultInt;
    a_2.a("rationale").l("Failed: %s", throwable.getMessage());
  }
}
