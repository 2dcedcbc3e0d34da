package app.location.nearby;

import android.os.SystemClock;

import app.model.LocationCoordinates;

import com.google.android.gms.location.LocationRequest;

import e.g.a.b.h.k0;
import e.g.a.b.h.p0;
import e.g.a.b.l.a_2;
import e.g.a.b.l.l0;
import e.g.a.b.l.m_2;

import java.util.concurrent.Executor;

/**
 * Makes a single location request and ties its result, failure and cancellation to the emitter.
 */
public final class LocationSubscriber implements io.reactivex.MaybeOnSubscribe<LocationCoordinates> {

  public final ClientProviderSupplier context;

  public LocationSubscriber(ClientProviderSupplier context) {
    this.context = context;
  }

  @Override
  public void a(io.reactivex.MaybeEmitter<LocationCoordinates> emitter) {
    // Created first so the same token goes into the call and into LocationCancellation.
    a_2 cancellationSource = new a_2();
    e.g.a.b.h.a_2 client = context.locationClient;
    e.g.a.b.l.q_2 token = cancellationSource.a;

    // One-shot location request that expires 30 seconds after it is made
    LocationRequest request = new LocationRequest();
    request.h(102);
    LocationRequest.i(0L);
    request.k = 0L;
    if (!request.m) {
      request.l = (long) (0L / 6.0);
    }
    LocationRequest.i(0L);
    request.m = true;
    request.l = 0L;
    long elapsedRealtime = SystemClock.elapsedRealtime();
    // Saturates instead of overflowing, e.g. elapsedRealtime = Long.MAX_VALUE - 10000 gives n =
    // Long.MAX_VALUE.
    if (30000L > Long.MAX_VALUE - elapsedRealtime) {
      request.n = Long.MAX_VALUE;
    } else {
      request.n = elapsedRealtime + 30000L;
    }
    // n must not be negative.
    if (request.n < 0L) {
      request.n = 0L;
    }

    e.g.a.b.g.d.u_2 internalRequest = e.g.a.b.g.d.u_2.g(request);
    internalRequest.s = true;
    // Throws before any call is made when the request's g() exceeds its k; the message reports
    // both values.
    if (internalRequest.k.g() > internalRequest.k.k) {
      LocationRequest batched = internalRequest.k;
      long interval = batched.k;
      long maxWaitTime = batched.g();
      throw new IllegalArgumentException(new StringBuilder(120)
          .append("could not set max age when location batching is requested, interval=")
          .append(interval).append("maxWaitTime=").append(maxWaitTime).toString());
    }
    internalRequest.u = 10000L;

    k0 apiCall = new k0(client, token, internalRequest);
    e.g.a.b.d.l.l.o_2.a_2 callBuilder = new e.g.a.b.d.l.l.o_2.a_2<>();
    callBuilder.a = apiCall;
    callBuilder.c = new e.g.a.b.d.d_2[]{e.g.a.b.h.j0.d};
    e.g.a.b.l.k_2 task = client.b(0, callBuilder.a());
    if (token != null) {
      // Forward the result through a completion source bound to the cancellation token
      e.g.a.b.l.l_2 completionSource = new e.g.a.b.l.l_2<>(token);
      p0 continuation = new p0(completionSource);
      l0 pendingTask = (l0) task;
      Executor continuationExecutor = m_2.a;
      l0 continuationTask = new l0<>();
      pendingTask.b.a(new e.g.a.b.l.u_2<>(continuationExecutor, continuation, continuationTask));
      pendingTask.u();
      task = completionSource.a;
    }

    // Both listeners run on the same executor; success, including a null location, goes to the
    // bridge and any exception goes to the failure listener.
    var locationCallback = new LocationCallbackBridge(emitter);
    l0 resultTask = (l0) task;
    Executor executor = m_2.a;
    resultTask.f(executor, locationCallback);
    resultTask.d(executor, new GeocodeFailureListener(emitter));

    var disposableAdapter = new LocationCancellation(cancellationSource);
    // Attaches the cancellation to the emitter so that cancelling the emitter reaches the token
    // given to the call.
    k.a.j0.a.c_2.l((k.a.j0.e.c.c_2.a_2) emitter, new k.a.j0.a.a_2(disposableAdapter));
  }
}
