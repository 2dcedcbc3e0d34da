/*
 * Static helpers for the radar screens that keep no state of their own; shared state lives only in
 * the preferences, views and atomics that callers pass in. Preference helpers use either the
 * default SharedPreferences or a SecurePreferences for "SSSettings" that holds encoded strings. UI
 * helpers build spans, pick category icons, format durations into a ThreeTextView and navigate
 * with common NavOptions that pop the current destination. RxJava helpers short-circuit scalar
 * sources, keep capped request counters, and make onNext and terminal signals take turns through a
 * shared wip counter and AtomicThrowable.
 */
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
import app.util.secure.SecurePreferences;
import app.map.ui.CreateDestroyFilter;
import app.map.ui.OnDestroyFilter;
import app.ui.common.ObservableLifecycleSource;
import app.radar.comment.Category;
import app.ui.util.CustomTypefaceSpan;
import app.ui.util.DebounceClickListener;

import androidx.navigation.NavOptions;
import androidx.recyclerview.widget.SimpleItemAnimator;

import de.galtario.digicamper.R;
import de.galtario.supersense.widget.ThreeTextView;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Instant;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public final class RadarUtils {

    /**
     * Calls SecurePreferences.create again on every invocation. setRatingDismissed and putLongPref
     * write through it.
     */
    public static SecurePreferences getSettings(Context context) {
        return SecurePreferences.create(context, "SSSettings", Context.MODE_PRIVATE);
    }

    /**
     * Reads the default SharedPreferences, not "SSSettings". Returns defaultValue for a null
     * context, a null preferences object, or a key holding a non-int value, where getInt throws
     * ClassCastException.
     */
    public static int getIntPref(Context context, String key, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences sp = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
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
     * Unlike getIntPref, this has no null check on context. apply updates the in-memory value at
     * once and writes to disk in the background.
     */
    public static void putIntPref(Context context, String key, int value) {
        SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putIntPreference(SharedPreferences preferences, String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences sp = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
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
     * Stores "true" as an encoded string under "dontShowRating". commit writes synchronously on
     * the calling thread.
     */
    public static void setRatingDismissed(Context prefs) {
        SecurePreferences sp = getSettings(prefs);
        SharedPreferences.Editor editor = sp.preferences.edit();
        editor.putString("dontShowRating", sp.encode(Boolean.toString(true)));
        editor.commit();
    }

    /**
     * Stores the value as a decimal string passed through encode, so 1500 becomes the encoding of
     * "1500", then commits synchronously.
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
     * For "Name" (length 4), mark is 4 and the result "Name *" has length 6. The red span covers
     * [4,6), which is the space and the star. The sans-serif span covers [5,6), the star alone,
     * because text.length() equals mark here.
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
     * Any id other than 2 to 8, 10 and 11, such as 9, falls to the unknown icon. getCategoryIcon
     * maps the same ids to the non-round set, so a new id needs a case in both.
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

    /** Same as getCategoryRoundIcon(Category), under the name the map fragment calls. */
    public static int getMarkerIconRes(Category item) {
        return getCategoryRoundIcon(item);
    }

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
     * A null window token means the view is not attached to a window, so there is no keyboard to
     * hide. The InputMethodManager lookup may also yield null.
     */
    public static void hideKeyboard(View view) {
        final IBinder token = view.getWindowToken();
        if (token == null) {
            return;
        }

        final Context context = view.getContext();
        InputMethodManager imm = androidx.core.content.ContextCompat.getSystemService(context, InputMethodManager.class);
        if (imm != null) {
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Pins the activity to the orientation it shows now. Any configuration other than landscape,
     * including undefined, maps to portrait.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public static void lockOrientation(Activity activity) {
        final Resources res = activity.getResources();
        activity.setRequestedOrientation(res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
    }

    public static View.OnClickListener debounceClick(View.OnClickListener consumer) {
        return new DebounceClickListener(1000L, consumer);
    }

    /**
     * Only a SimpleItemAnimator is changed. A null animator or any other animator type is left as
     * it is.
     */
    public static void disableChangeAnimations(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Returns false without touching the observer when source is not a Callable; the caller must
     * then subscribe the normal way. A true result means the observer has already been served.
     * Every failure path calls onSubscribe before onError or onComplete, because the Observer
     * contract requires a subscription first. A null value counts as empty.
     */
    public static <T, R> boolean subscribeScalarObservable(ObservableSource<T> source, Observer<? super R> observer,
                                                           io.reactivex.functions.Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        io.reactivex.internal.disposables.EmptyDisposable empty = io.reactivex.internal.disposables.EmptyDisposable.INSTANCE;
        T v;

        if (source instanceof Callable) {
            try {
                v = ((Callable<T>)source).call();
            } catch (Throwable ex) {
                rethrowFatal(ex);
                observer.onSubscribe(empty);
                observer.onError(ex);
                return true;
            }

            if (v == null) {
                observer.onSubscribe(empty);
                observer.onComplete();
                return true;
            }

            ObservableSource<? extends R> r;
            try {
                // A null from the mapper becomes a NullPointerException through requireNonNull and
                // is reported through onError like any other failure.
                r = mapper.apply(v);
                Objects.requireNonNull(r, "The mapper returned a null ObservableSource");
            } catch (Throwable ex) {
                rethrowFatal(ex);
                observer.onSubscribe(empty);
                observer.onError(ex);
                return true;
            }

            // If the mapped source is also a Callable, its value is computed now and delivered
            // through a ScalarDisposable run on this thread. Otherwise the observer subscribes to
            // the mapped source directly.
            if (r instanceof Callable) {
                R w;

                try {
                    w = ((Callable<R>)r).call();
                } catch (Throwable ex) {
                    rethrowFatal(ex);
                    observer.onSubscribe(empty);
                    observer.onError(ex);
                    return true;
                }

                if (w == null) {
                    observer.onSubscribe(empty);
                    observer.onComplete();
                    return true;
                }
                io.reactivex.internal.operators.observable.ObservableScalarXMap.ScalarDisposable<R> qs = new io.reactivex.internal.operators.observable.ObservableScalarXMap.ScalarDisposable<>(observer, w);
                observer.onSubscribe(qs);
                qs.run();
            } else {
                r.subscribe(observer);
            }

            return true;
        }
        return false;
    }

    /**
     * Follows the same steps for Reactive Streams types. The final single value is wrapped in a
     * ScalarSubscription, so it is delivered only after the subscriber requests it.
     */
    public static <T, R> boolean subscribeScalarPublisher(org.reactivestreams.Publisher<T> source, org.reactivestreams.Subscriber<? super R> observer,
                                                       io.reactivex.functions.Function<? super T, ? extends org.reactivestreams.Publisher<? extends R>> mapper) {
        io.reactivex.internal.subscriptions.EmptySubscription empty = io.reactivex.internal.subscriptions.EmptySubscription.INSTANCE;
        T v;

        if (source instanceof Callable) {
            try {
                v = ((Callable<T>)source).call();
            } catch (Throwable ex) {
                rethrowFatal(ex);
                observer.onSubscribe(empty);
                observer.onError(ex);
                return true;
            }

            if (v == null) {
                observer.onSubscribe(empty);
                observer.onComplete();
                return true;
            }

            org.reactivestreams.Publisher<? extends R> r;
            try {
                r = mapper.apply(v);
                Objects.requireNonNull(r, "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                rethrowFatal(ex);
                observer.onSubscribe(empty);
                observer.onError(ex);
                return true;
            }

            if (r instanceof Callable) {
                R w;

                try {
                    w = ((Callable<R>)r).call();
                } catch (Throwable ex) {
                    rethrowFatal(ex);
                    observer.onSubscribe(empty);
                    observer.onError(ex);
                    return true;
                }

                if (w == null) {
                    observer.onSubscribe(empty);
                    observer.onComplete();
                    return true;
                }

                observer.onSubscribe(new io.reactivex.internal.subscriptions.ScalarSubscription<>(observer, w));
            } else {
                r.subscribe(observer);
            }

            return true;
        }
        return false;
    }

    /**
     * Adds n in a compare-and-set loop that retries if another thread changed the count in
     * between, and returns the count before the addition. Long.MAX_VALUE is left as it is.
     * Example: with 5 stored and n = 3 it stores 8 and returns 5; with MAX_VALUE - 1 stored and n
     * = 5 the sum overflows and is capped at MAX_VALUE.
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
     * Also returns Long.MIN_VALUE without changing it, so a caller can keep that value as a marker
     * that additions never overwrite.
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
     * Any negative sum becomes Long.MAX_VALUE. For example, Long.MAX_VALUE + 1 wraps to
     * Long.MIN_VALUE and is returned as MAX_VALUE. A sum made negative by a negative operand is
     * capped the same way.
     */
    public static long addCapped(long a, long b) {
        long u = a + b;
        if (u < 0L) {
            return Long.MAX_VALUE;
        }
        return u;
    }

    /**
     * Anything other than these three error types returns normally, so callers can pass it on as
     * an onError signal.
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
     * A valueSegments of 1 matches none of the unit constants 2, 3 and 4, so the unit follows from
     * the size of the period. With 4, weeks are used above 99 days, and because 1 differs from 4
     * the second text is always filled.
     */
    public static void formatDurationShort(ThreeTextView view, Period period) {
        final int valueSegments = 1;
        final int unitSegmentsFull = 4;
        formatDuration(view, period, valueSegments, unitSegmentsFull);
    }

    /**
     * With 3 the largest unit is days, so a 100-day period shows 100 days, not weeks.
     */
    public static void formatDurationCompact(ThreeTextView view, Period period) {
        final int valueSegments = 1;
        final int unitSegmentsFull = 3;
        formatDuration(view, period, valueSegments, unitSegmentsFull);
    }

    public static void formatDuration(ThreeTextView view, Period period, int valueSegments, int unitSegmentsFull) {
        final Resources resources = view.getResources();
        final int hoursUnit = 2;
        final int daysUnit = 3;
        final int weeksUnit = 4;
        // Whole days and hours come from the period's total length measured from the epoch, with
        // integer division dropping remainders; a 90-minute period gives 0 days and 1 hour.
        // safeToInt throws ArithmeticException if a count exceeds the int range.
        final Days days = Days.days(org.joda.time.field.FieldUtils.safeToInt(period.toDurationFrom(Instant.EPOCH).getMillis() / (1000 * 60 * 60 * 24)));
        final Hours hours = Hours.hours(org.joda.time.field.FieldUtils.safeToInt(period.toDurationFrom(Instant.EPOCH).getMillis() / (1000 * 60 * 60)));
        String value;
        String subValue = " ";
        final int unitResourceId;

        // Takes the first unit, from weeks down to minutes, that valueSegments forces, or that
        // unitSegmentsFull allows and that is non-zero. Example with unitSegmentsFull 4 and 100
        // days: the value is 100 / 7 = 14 weeks, and the second text is 100 % 7 = 2, shown as
        // "02".
        if (valueSegments == weeksUnit || (Integer.compare(unitSegmentsFull, weeksUnit) >= 0 && days.getDays() > 99)) {
            value = String.valueOf(days.getDays() / 7);
            if (valueSegments != unitSegmentsFull) {
                subValue = String.format(Locale.ROOT, "%02d", days.getDays() % 7);
            }
            unitResourceId = R.string.time_unit_shortened_weeks;
        } else if (valueSegments == daysUnit || (Integer.compare(unitSegmentsFull, daysUnit) >= 0 && days.getDays() > 0)) {
            value = String.valueOf(days.getDays());
            if (valueSegments != unitSegmentsFull) {
                subValue = String.format(Locale.ROOT, "%02d", period.getHours());
            }
            unitResourceId = R.string.time_unit_shortened_days;
        } else if (valueSegments == hoursUnit || (Integer.compare(unitSegmentsFull, hoursUnit) >= 0 && hours.getHours() > 0)) {
            value = String.valueOf(hours.getHours());
            if (valueSegments != unitSegmentsFull) {
                // The second text reads the period's own field, not the remainder of the total. A
                // period built as 90 minutes alone shows "1" hour with a second text of "90".
                subValue = String.format(Locale.ROOT, "%02d", period.getMinutes());
            }
            unitResourceId = R.string.time_unit_shortened_hours;
        } else {
            // Under one hour the value shows the minutes field and the second text the seconds
            // field; 45 minutes 30 seconds gives "45" and "30".
            value = String.valueOf(period.getMinutes());
            if (valueSegments != unitSegmentsFull) {
                subValue = String.format(Locale.ROOT, "%02d", period.getSeconds());
            }
            unitResourceId = R.string.time_unit_shortened_minutes;
        }

        view.setTexts(value, subValue, resources.getString(unitResourceId));
    }

    /**
     * ProgressBar.getMin exists only from API 26. Before that the minimum is fixed at 0, which is
     * returned instead.
     */
    public static int getProgressMin(ProgressBar pb) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? pb.getMin() : 0;
    }

    /**
     * Returns how far the view's bottom edge lies below the parent's top, in window coordinates;
     * parentBottom holds the parent's top y. Example: a parent at y 100 and a 50-tall view at y
     * 250 give 250 + 50 - 100 = 200.
     */
    public static int getViewBottomOffset(ViewGroup parent, View view) {
        final int[] temp = new int[2];
        parent.getLocationInWindow(temp);
        final int parentBottom = temp[1];
        view.getLocationInWindow(temp);
        return temp[1] + view.getHeight() - parentBottom;
    }

    /**
     * share lets the selector and window draw from one upstream subscription. Each item goes
     * through DelayedUnlessCancelled with no concurrency limit, and each new window runs
     * SetFlagFalseConsumer on the same flag. The flag is made once per call, so every subscriber
     * of the returned Observable shares it.
     */
    public static <T> Observable<Observable<T>> debounceBuffered(final Observable<T> source, final long timeout, final TimeUnit unit) {
        final Observable<T> sharedSource = source.share();
        final AtomicBoolean flag = new AtomicBoolean(false);
        final Observable<Object> debounceSelector = sharedSource.flatMap(new DelayedUnlessCancelled(flag, timeout, unit), false, Integer.MAX_VALUE);
        final int bufferSize = io.reactivex.Flowable.bufferSize();
        final Observable<Observable<T>> window = sharedSource.window(debounceSelector, bufferSize);
        return window.doOnNext(new SetFlagFalseConsumer(flag));
    }

    public static io.reactivex.disposables.Disposable emptyDisposable() {
        return io.reactivex.disposables.Disposables.empty();
    }

    /**
     * getViewLifecycleOwner throws IllegalStateException when the fragment has no view, so call
     * this only while a view exists. The stream completes right after emitting the first event
     * that OnDestroyFilter accepts.
     */
    public static Observable<androidx.lifecycle.Lifecycle.Event> observeViewModelState(androidx.fragment.app.Fragment fragment) {
        final androidx.lifecycle.LifecycleOwner owner = fragment.getViewLifecycleOwner();
        final Observable events = createStoreObservable(owner.getLifecycle()).filter(CreateDestroyFilter.INSTANCE);
        return events.takeUntil(OnDestroyFilter.INSTANCE);
    }

    /**
     * Observable.create hands the same ObservableLifecycleSource instance to every subscriber.
     */
    public static Observable<androidx.lifecycle.Lifecycle.Event> createStoreObservable(androidx.lifecycle.Lifecycle lifecycle) {
        final ObservableLifecycleSource lifecycleSource = new ObservableLifecycleSource(lifecycle);
        return Observable.create(lifecycleSource);
    }

    /**
     * Navigates with no arguments. If the controller has no current destination, the pop is
     * skipped and navigation still runs.
     */
    public static void navigateTo(NavController controller, int destId) {
        NavOptions.Builder navOptions = RadarUtils.defaultNavOptions();
        androidx.navigation.NavDestination currentDestination = controller.getCurrentDestination();
        if (currentDestination != null) {
            // pop the current destination off the back stack
            navOptions.setPopUpTo(currentDestination.getId(), true);
        }
        controller.navigate(destId, null, navOptions.build());
    }

    /**
     * Same as navigateWithArgs, under the name the calibration wizard calls.
     */
    public static void navigate(NavController controller, androidx.navigation.NavDirections dir) {
        navigateWithArgs(controller, dir);
    }

    /**
     * For an OpenFilterAction this navigates with R.id.action_open_filter and a Bundle holding its
     * result key, map center and map boundary.
     */
    public static void navigateWithArgs(NavController controller, androidx.navigation.NavDirections dir) {
        NavOptions.Builder b = RadarUtils.defaultNavOptions();
        androidx.navigation.NavDestination currentDestination = controller.getCurrentDestination();
        if (currentDestination != null) {
            b.setPopUpTo(currentDestination.getId(), true);
        }
        NavOptions navOptions = b.build();
        controller.navigate(dir.getActionId(), dir.getArguments(), navOptions);
    }

    /**
     * Returns the builder unbuilt so that callers can add setPopUpTo first. Single-top launch
     * stops a second copy of the top destination from being pushed.
     */
    public static NavOptions.Builder defaultNavOptions() {
        NavOptions.Builder builder = new NavOptions.Builder();
        builder.setLaunchSingleTop(true);
        builder.setEnterAnim(R.anim.nav_default_enter_anim);
        builder.setExitAnim(R.anim.nav_default_exit_anim);
        builder.setPopEnterAnim(R.anim.nav_default_pop_enter_anim);
        builder.setPopExitAnim(R.anim.nav_default_pop_exit_anim);
        return builder;
    }

    /**
     * Shifts 1 past the highest set bit of value - 1. For 5: 4 has 29 leading zeros, and 1 << 3 =
     * 8. For 8: 7 also gives 8. For 1: 0 has 32 leading zeros, and 1 << 0 = 1. Above 2^30 the
     * shift reaches 31, and the result is Integer.MIN_VALUE.
     */
    public static int nextPowerOfTwo(int value) {
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }

    /**
     * Only the call that finds wip at 0 emits the terminal signal. It raises wip and never lowers
     * it, so later drainEmit calls do nothing. While drainEmit is inside onNext, drainEmit
     * delivers the terminal signal instead.
     */
    public static void drainTerminal(Observer<?> subscriber, AtomicInteger wip, io.reactivex.internal.util.AtomicThrowable errors) {
        if (wip.getAndIncrement() == 0) {
            Throwable ex = errors.terminate();
            if (ex != null) {
                subscriber.onError(ex);
            } else {
                subscriber.onComplete();
            }
        }
    }

    /**
     * addThrowable returns false once errors is terminated, so a late error goes to
     * RxJavaPlugins.onError instead of causing a second terminal signal.
     */
    public static void drainError(Observer<?> subscriber, Throwable t, AtomicInteger wip, io.reactivex.internal.util.AtomicThrowable errors) {
        if (errors.addThrowable(t)) {
            if (wip.getAndIncrement() == 0) {
                subscriber.onError(errors.terminate());
            }
        } else {
            io.reactivex.plugins.RxJavaPlugins.onError(t);
        }
    }

    /**
     * The value is dropped if wip is already held. Trace: wip goes from 0 to 1. drainTerminal runs
     * during onNext and raises wip to 2 without emitting. decrementAndGet then gives 1, so this
     * thread delivers onError or onComplete.
     */
    public static <T> void drainEmit(Observer<? super T> subscriber, T value, AtomicInteger wip, io.reactivex.internal.util.AtomicThrowable errors) {
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            subscriber.onNext(value);
            if (wip.decrementAndGet() != 0) {
                Throwable ex = errors.terminate();
                if (ex != null) {
                    subscriber.onError(ex);
                } else {
                    subscriber.onComplete();
                }
            }
        }
    }

    /**
     * Returns the new count, and Long.MAX_VALUE is not reduced. With 10 requested and n = 3 it
     * stores 7. With 2 requested and n = 5 it reports an IllegalStateException to RxJavaPlugins
     * and stores 0.
     */
    public static long subtractRequested(final AtomicLong requested, final long n) {
        for (;;) {
            final long currentRequest = requested.get();
            if (currentRequest == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long nextRequest = currentRequest - n;
            if (nextRequest < 0L) {
                io.reactivex.plugins.RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + nextRequest));
                nextRequest = 0L;
            }
            if (requested.compareAndSet(currentRequest, nextRequest)) {
                return nextRequest;
            }
        }
    }
}
