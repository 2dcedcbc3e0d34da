/*
 * Stateless RxJava consumer that logs a failed request's message as a warning under the
 * "rationale" tag. Both request chains in PermissionClickListener share its single INSTANCE.
 */
package app.rationale;

import de.galtario.supersense.ng.ui.rationale.RationaleActivity;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final public class LogFailureConsumer implements Consumer {
  final static public LogFailureConsumer INSTANCE = new LogFailureConsumer();

  @Override public final void accept(Object obj) {
    Throwable throwable = (Throwable)obj;
    int keyHint = RationaleActivity.defaultInt;
    timber.log.Timber.tag("rationale").w("Failed: %s", throwable.getMessage());
  }
}
