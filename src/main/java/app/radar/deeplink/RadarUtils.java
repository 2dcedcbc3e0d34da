package app.radar.deeplink;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.IBinder;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.DelayedUnlessCancelled;
import app.dialogs.SetFlagFalseConsumer;
import app.main.core.common.prefs.SecurePreferences;
import app.map.ui.CreateDestroyFilter;
import app.map.ui.OnDestroyFilter;
import app.ui.common.ObservableLifecycleSource;
import app.radar.comment.Category;
import app.ui.util.CustomTypefaceSpan;
import app.ui.util.DebounceClickListener;

import b.n.b.y0;
import b.t.p_2;
import b.v.b.e0;

import de.galtario.digicamper.R;
import de.galtario.supersense.widget.ThreeTextView;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import k.a.j0.e.e.e1;
import k.a.j0.e.e.q0;
import k.a.r_2;
import k.a.u_2;
import k.a.w_2;

import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Instant;
import org.joda.time.Period;
import org.joda.time.PeriodType;

/**
 * Static helpers for preferences, category icons, view tweaks, navigation and reactive-stream
 * plumbing. The class holds no state of its own.
 */
public final class RadarUtils {

    /**
     * Values in this "SSSettings" store are written as encoded strings, so they only read back
     * correctly through a SecurePreferences opened the same way.
     */
    public static SecurePreferences getSettings(Context context) {
        return SecurePreferences.create(context, "SSSettings", Context.MODE_PRIVATE);
    }

    /**
     * Reads the file named by b.u.k_2.b(context), not the SSSettings store. A null context or a
     * stored value that is not an int yields defaultValue, so callers never see a
     * ClassCastException.
     */
    public static int getIntPref(Context context, String key, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences sp = context.getSharedPreferences(b.u.k_2.b(context), Context.MODE_PRIVATE);
        if (sp == null) {
            return defaultValue;
        }
        try {
            return sp.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * Unlike the getters, a null context is not tolerated here. apply() updates memory at once but
     * writes to disk asynchronously.
     */
    public static void putIntPref(Context context, String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences(b.u.k_2.b(context), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Same fallback rules as getIntPref: a null context or a non-boolean stored value returns
     * defaultValue.
     */
    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences sp = context.getSharedPreferences(b.u.k_2.b(context), Context.MODE_PRIVATE);
        if (sp == null) {
            return defaultValue;
        }
        try {
            return sp.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * The flag goes into the SSSettings store as an encoded "true". commit() blocks until the
     * write has reached disk.
     */
    public static void setRatingDismissed(Context prefs) {
        SecurePreferences sp = getSettings(prefs);
        SharedPreferences.Editor editor = sp.preferences.edit();
        editor.putString("dontShowRating", sp.encode(Boolean.toString(true)));
        editor.commit();
    }

    /**
     * The long is stored as an encoded decimal string, not with putLong. For example, 42 is stored
     * as the encoding of "42" and must be decoded to be read back.
     */
    public static void putLongPref(Context context, String key, long value) {
        SecurePreferences prefs = getSettings(context);
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.putString(key, prefs.encode(Long.toString(value)));
        editor.commit();
    }

    public static boolean isKeepScreenOn(Context context) {
        return getBooleanPref(context, "pref_keepscreenon", false);
    }

    /**
     * Appends " *". The red span covers both appended characters, while the sans-serif span covers
     * only the asterisk. For "Name" (length 4), red covers 4..6 and sans-serif covers 5..6. Using
     * text.length() works only because result starts empty.
     */
    public static CharSequence appendRequiredMark(CharSequence text) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        result.append(text);
        int mark = result.length();
        result.append(" *");
        result.setSpan(new ForegroundColorSpan(Color.RED), mark, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new CustomTypefaceSpan(Typeface.SANS_SERIF), text.length() + 1, text.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * Ids 1, 9 and any unlisted id fall back to the unknown icon. Keep the listed ids in step with
     * getCategoryIcon.
     */
    public static int getCategoryRoundIcon(Category item) {
        switch (item.kind.id) {
            case 2:
                return R.drawable.ic_category_nature_round;
            case 3:
                return R.drawable.ic_category_camping_round;
            case 4:
                return R.drawable.ic_category_parking_round;
            case 5:
                return R.drawable.ic_category_accessories_round;
            case 6:
                return R.drawable.ic_category_garage_round;
            case 7:
                return R.drawable.ic_category_food_round;
            case 8:
                return R.drawable.ic_category_shop_round;
            case 10:
                return R.drawable.ic_category_recreational_round;
            case 11:
                return R.drawable.ic_category_other_round;
            default:
                return R.drawable.ic_category_unknown_round;
        }
    }

    /**
     * Same id mapping as getCategoryRoundIcon, but with the non-round drawables.
     */
    public static int getCategoryIcon(Category item) {
        switch (item.kind.id){
            case 2:
                return R.drawable.ic_category_nature;
            case 3:
                return R.drawable.ic_category_camping;
            case 4:
                return R.drawable.ic_category_parking;
            case 5:    return	R.drawable.ic_category_accessorize;
            case 6:    return	R.drawable.ic_category_garage;
            case 7:    return	R.drawable.ic_category_food;
            case 8:    return	R.drawable.ic_category_shop;
            case 10:   return	R.drawable.ic_category_recreational;
            case 11:   return	R.drawable.ic_category_other;
            default:	return	R.drawable.ic_category_unknown;
        }
    }

    /**
     * A view that is not attached has no window token, and then there is nothing to hide. With
     * HIDE_NOT_ALWAYS, a keyboard shown with SHOW_FORCED stays open.
     */
    public static void hideKeyboard(View view) {
        final IBinder token = view.getWindowToken();
        if (token == null) {
            return;
        }

        final Context context = view.getContext();
        InputMethodManager imm = b.i.c.a_2.d(context, InputMethodManager.class);
        if (imm != null) {
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Pins the orientation the activity currently has. The USER_ variants still allow the reverse
     * of that orientation. Anything other than landscape, including undefined, locks to portrait.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public static void lockOrientation(Activity activity) {
        final Resources res = activity.getResources();
        activity.setRequestedOrientation(res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
    }

    /**
     * Each call builds a separate DebounceClickListener with a fixed 1000 ms value.
     */
    public static View.OnClickListener debounceClick(View.OnClickListener consumer) {
        return new DebounceClickListener(1000L, consumer);
    }

    /**
     * Does nothing unless the item animator is an e0, and that includes a null animator.
     */
    public static void disableChangeAnimations(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof e0) {
            ((e0) animator).g = false;
        }
    }

    /**
     * Fast path for Callable sources only. It returns false and touches nothing otherwise, and the
     * caller must then subscribe the regular way. When it returns true, the observer has already
     * been reached.
     */
    public static <T, R> boolean subscribeScalarObservable(u_2<T> source, w_2<? super R> observer,
                                                           k.a.i0.f_2<? super T, ? extends u_2<? extends R>> mapper) {
        k.a.j0.a.d_2 empty = k.a.j0.a.d_2.INSTANCE;
        T v;

        if (source instanceof Callable) {
            try {
                v = ((Callable<T>)source).call();
            } catch (Throwable ex) {
                // Fatal errors propagate. Any other failure is handed to the observer after
                // `empty`, and true is still returned.
                rethrowFatal(ex);
                observer.c(empty);
                observer.a(ex);
                return true;
            }

            // A null from call() counts as an empty source: the observer gets `empty`, then b(),
            // and no value.
            if (v == null) {
                observer.c(empty);
                observer.b();
                return true;
            }

            u_2<? extends R> r;
            try {
                r = mapper.apply(v);
                // A null mapper result becomes a NullPointerException that takes the same error
                // path.
                Objects.requireNonNull(r, "The mapper returned a null ObservableSource");
            } catch (Throwable ex) {
                rethrowFatal(ex);
                observer.c(empty);
                observer.a(ex);
                return true;
            }

            // If the mapped source is Callable too, its single value is delivered through q0
            // without subscribing to r. Otherwise r is subscribed with the observer.
            if (r instanceof Callable) {
                R w;

                try {
                    w = ((Callable<R>)r).call();
                } catch (Throwable ex) {
                    rethrowFatal(ex);
                    observer.c(empty);
                    observer.a(ex);
                    return true;
                }

                if (w == null) {
                    observer.c(empty);
                    observer.b();
                    return true;
                }
                // qs is handed to the observer before run() is called.
                q0<R> qs = new q0<>(observer, w);
                observer.c(qs);
                qs.run();
            } else {
                r.g(observer);
            }

            return true;
        }
        return false;
    }

    /**
     * Same rules as subscribeScalarObservable for the u.d types. In the scalar case, w is wrapped
     * in k.a.j0.i.e_2 and handed over instead of being run here.
     */
    public static <T, R> boolean subscribeScalarPublisher(u.d.a_2<T> source, u.d.b_2<? super R> observer,
                                                       k.a.i0.f_2<? super T, ? extends u.d.a_2<? extends R>> mapper) {
        k.a.j0.i.d_2 empty = k.a.j0.i.d_2.INSTANCE;
        T v;

        if (source instanceof Callable) {
            try {
                v = ((Callable<T>)source).call();
            } catch (Throwable ex) {
                rethrowFatal(ex);
                observer.g(empty);
                observer.a(ex);
                return true;
            }

            if (v == null) {
                observer.g(empty);
                observer.b();
                return true;
            }

            u.d.a_2<? extends R> r;
            try {
                r = mapper.apply(v);
                Objects.requireNonNull(r, "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                rethrowFatal(ex);
                observer.g(empty);
                observer.a(ex);
                return true;
            }

            if (r instanceof Callable) {
                R w;

                try {
                    w = ((Callable<R>)r).call();
                } catch (Throwable ex) {
                    rethrowFatal(ex);
                    observer.g(empty);
                    observer.a(ex);
                    return true;
                }

                if (w == null) {
                    observer.g(empty);
                    observer.b();
                    return true;
                }

                observer.g(new k.a.j0.i.e_2<>(observer, w));
            } else {
                r.a(observer);
            }

            return true;
        }
        return false;
    }

    /**
     * A CAS loop adds n and returns the value from before the add; for example r=5, n=3 stores 8
     * and returns 5. Long.MAX_VALUE is sticky: once reached, it is never changed.
     */
    public static long addRequestedCapped(AtomicLong requested, long n) {
        for (;;) {
            long r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = addCapped(r, n);
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }

    /**
     * Like addRequestedCapped, but Long.MIN_VALUE is also left unchanged and returned as is.
     */
    public static long addRequestedCappedBounded(AtomicLong requested, long n) {
        for (;;) {
            long r = requested.get();
            if (r == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = addCapped(r, n);
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }

    /**
     * Saturating add for non-negative inputs, where overflow wraps negative and is clamped. For
     * example, (Long.MAX_VALUE - 1) + 5 gives Long.MAX_VALUE.
     */
    public static long addCapped(long a, long b) {
        long u = a + b;
        if (u < 0L) {
            return Long.MAX_VALUE;
        }
        return u;
    }

    /**
     * Rethrows the errors that must not be swallowed. It returns normally for everything else, so
     * the caller can forward that throwable.
     */
    public static void rethrowFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }

    /**
     * Differs from formatDurationCompact only in unitSegmentsFull: 4 here, which equals weeksUnit,
     * versus 3, which equals daysUnit.
     */
    public static void formatDurationShort(ThreeTextView view, Period period) {
        final int valueSegments = 1;
        final int unitSegmentsFull = 4;
        formatDuration(view, period, valueSegments, unitSegmentsFull);
    }

    public static void formatDurationCompact(ThreeTextView view, Period period) {
        final int valueSegments = 1;
        final int unitSegmentsFull = 3;
        formatDuration(view, period, valueSegments, unitSegmentsFull);
    }

    /**
     * Branches are tried weeks, days, hours, minutes, and the first match wins. A valueSegments of
     * 1 matches no unit constant, so the choice then rests on unitSegmentsFull and the duration.
     * When valueSegments equals unitSegmentsFull, the sub-value stays a single space.
     */
    public static void formatDuration(ThreeTextView view, Period period, int valueSegments, int unitSegmentsFull) {
        final Resources resources = view.getResources();
        final int hoursUnit = 2;
        final int daysUnit = 3;
        final int weeksUnit = 4;
        // The divisors treat the value as milliseconds: 86,400,000 per day, and 3,600,000 per hour
        // below. Integer division truncates, so 1.5 days gives 1.
        final Days days = Days.x(p.a.a.c_2.a0(period.v(Instant.j).e() / (1000 * 60 * 60 * 24)));
        final Hours hours = Hours.x(p.a.a.c_2.a0(period.v(Instant.j).e() / (1000 * 60 * 60)));
        String value;
        String subValue = " ";
        final int unitResourceId;

        // Weeks are also chosen above 99 days. For example, 100 days shows "14" with sub-value
        // "02" (100 % 7).
        if (valueSegments == weeksUnit || (b.g.a.g_2.g(unitSegmentsFull, weeksUnit) >= 0 && days.w() > 99)) {
            value = String.valueOf(days.w() / 7);
            if (valueSegments != unitSegmentsFull) {
                subValue = String.format(Locale.ROOT, "%02d", days.w() % 7);
            }
            unitResourceId = R.string.time_unit_shortened_weeks;
        } else if (valueSegments == daysUnit || (b.g.a.g_2.g(unitSegmentsFull, daysUnit) >= 0 && days.w() > 0)) {
            value = String.valueOf(days.w());
            if (valueSegments != unitSegmentsFull) {
                subValue = String.format(Locale.ROOT, "%02d", period.x());
            }
            unitResourceId = R.string.time_unit_shortened_days;
        } else if (valueSegments == hoursUnit || (b.g.a.g_2.g(unitSegmentsFull, hoursUnit) >= 0 && hours.w() > 0)) {
            value = String.valueOf(hours.w());
            if (valueSegments != unitSegmentsFull) {
                subValue = String.format(Locale.ROOT, "%02d", period.y());
            }
            unitResourceId = R.string.time_unit_shortened_hours;
        } else {
            value = String.valueOf(period.y());
            if (valueSegments != unitSegmentsFull) {
                subValue = String.format(Locale.ROOT, "%02d", period.m().f(period, PeriodType.p_3));
            }
            unitResourceId = R.string.time_unit_shortened_minutes;
        }

        view.setTexts(value, subValue, resources.getString(unitResourceId));
    }

    /**
     * ProgressBar.getMin exists only from API 26 on. Before that, the minimum is always 0.
     */
    public static int getProgressMin(ProgressBar pb) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? pb.getMin() : 0;
    }

    /**
     * The same array is reused for both lookups. Example: parent at y=100 and view at y=300 with
     * height 50 gives 250.
     */
    public static int getViewBottomOffset(ViewGroup parent, View view) {
        final int[] temp = new int[2];
        parent.getLocationInWindow(temp);
        final int parentBottom = temp[1];
        view.getLocationInWindow(temp);
        return temp[1] + view.getHeight() - parentBottom;
    }

    /**
     * flag starts false and is shared by DelayedUnlessCancelled and SetFlagFalseConsumer.
     * sharedSource feeds both the window and its selector.
     */
    public static <T> r_2<r_2<T>> debounceBuffered(final r_2<T> source, final long timeout, final TimeUnit unit) {
        final r_2<T> sharedSource = source.I();
        final AtomicBoolean flag = new AtomicBoolean(false);
        final r_2<Object> debounceSelector = sharedSource.u(new DelayedUnlessCancelled(flag, timeout, unit), false, Integer.MAX_VALUE);
        final int bufferSize = k.a.h_2.j;
        k.a.j0.b.b_2.a(bufferSize, "bufferSize");
        final r_2<r_2<T>> window = new e1<>(sharedSource, debounceSelector, bufferSize);
        return window.q(new SetFlagFalseConsumer(flag), k.a.j0.b.a_2.d, k.a.j0.b.a_2.c, k.a.j0.b.a_2.c);
    }

    public static k.a.f0.c_2 emptyDisposable() {
        return new k.a.f0.e_2(k.a.j0.b.a_2.b);
    }

    /**
     * fragment.i1() must return a y0, or the cast throws. owner.b() runs before owner.k is read.
     */
    public static r_2<b.q.f_2.a_2> observeViewModelState(b.n.b.m_2 fragment) {
        final y0 owner = (y0) fragment.i1();
        owner.b();
        final r_2 events = createStoreObservable(owner.k).s(CreateDestroyFilter.INSTANCE);
        return new k.a.j0.e.e.y0<>(events, OnDestroyFilter.INSTANCE);
    }

    public static r_2<b.q.f_2.a_2> createStoreObservable(b.q.f_2 lifecycle) {
        final ObservableLifecycleSource lifecycleSource = new ObservableLifecycleSource(lifecycle);
        return new k.a.j0.e.e.d_2<>(lifecycleSource);
    }

    /**
     * With no current destination, the default options are used unchanged.
     */
    public static void navigateTo(NavController controller, int destId) {
        p_2.a_2 navOptions = RadarUtils.defaultNavOptions();
        b.t.j_2 currentDestination = controller.d();
        if (currentDestination != null) {
            // pop the current destination off the back stack
            navOptions.b = currentDestination.l;
            navOptions.c = true;
        }
        controller.h(destId, null, navOptions.a());
    }

    /**
     * Same back-stack handling as navigateTo, but the target id and arguments come from dir.
     */
    public static void navigateWithArgs(NavController controller, b.t.k_2 dir) {
        p_2.a_2 b = RadarUtils.defaultNavOptions();
        b.t.j_2 currentDestination = controller.d();
        if (currentDestination != null) {
            b.b = currentDestination.l;
            b.c = true;
        }
        p_2 navOptions = b.a();
        controller.h(dir.b(), dir.a(), navOptions);
    }

    /**
     * Returns a fresh builder on every call, so callers can modify it without affecting each
     * other.
     */
    public static p_2.a_2 defaultNavOptions() {
        p_2.a_2 builder = new p_2.a_2();
        builder.a = true;
        builder.d = R.anim.nav_default_enter_anim;
        builder.e = R.anim.nav_default_exit_anim;
        builder.f = R.anim.nav_default_pop_enter_anim;
        builder.g = R.anim.nav_default_pop_exit_anim;
        return builder;
    }

    /**
     * Smallest power of two at or above value, valid for 1..2^30; for example, 5 gives 8 and 8
     * gives 8. Zero and negatives give 1, and values above 2^30 give Integer.MIN_VALUE.
     */
    public static int nextPowerOfTwo(int value) {
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }

    /**
     * Only the call that moves wip off 0 terminates the subscriber. If a drainEmit is in progress,
     * it sees the raised wip and terminates instead.
     */
    public static void drainTerminal(w_2<?> subscriber, AtomicInteger wip, k.a.j0.j.b_2 errors) {
        if (wip.getAndIncrement() == 0) {
            Throwable ex = errors.b();
            if (ex != null) {
                subscriber.a(ex);
            } else {
                subscriber.b();
            }
        }
    }

    /**
     * The error reaches the subscriber only if errors.a(t) accepts it and no emit holds wip. An
     * in-flight drainEmit delivers it on the way out.
     */
    public static void drainError(w_2<?> subscriber, Throwable t, AtomicInteger wip, k.a.j0.j.b_2 errors) {
        if (errors.a(t)) {
            if (wip.getAndIncrement() == 0) {
                subscriber.a(errors.b());
            }
        } else {
            k.a.m0.a_2.h(t);
        }
    }

    /**
     * The value is dropped while another call holds wip. The get() check skips the CAS when wip is
     * already busy.
     */
    public static <T> void drainEmit(w_2<? super T> subscriber, T value, AtomicInteger wip, k.a.j0.j.b_2 errors) {
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            subscriber.e(value);
            // A non-zero result means a terminal call arrived during e(value), so this call
            // delivers the terminal signal.
            if (wip.decrementAndGet() != 0) {
                Throwable ex = errors.b();
                if (ex != null) {
                    subscriber.a(ex);
                } else {
                    subscriber.b();
                }
            }
        }
    }

    /**
     * Returns the new value, unlike addRequestedCapped. A negative result is reported to
     * k.a.m0.a_2.h and stored as 0. For example, 3 requested and 5 produced reports -2 and stores
     * 0.
     */
    public static long subtractRequested(final AtomicLong requested, final long n) {
        for (;;) {
            final long currentRequest = requested.get();
            if (currentRequest == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long nextRequest = currentRequest - n;
            if (nextRequest < 0L) {
                k.a.m0.a_2.h(new IllegalStateException("More produced than requested: " + nextRequest));
                nextRequest = 0L;
            }
            if (requested.compareAndSet(currentRequest, nextRequest)) {
                return nextRequest;
            }
        }
    }
}
