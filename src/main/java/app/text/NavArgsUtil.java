package app.text;

import android.content.Context;
import android.content.Intent;

/**
 * Helpers for the intents and arguments that screens are opened with.
 */
public class NavArgsUtil {

    protected NavArgsUtil() {
    }

    /**
     * An explicit intent for the component class, with the given action.
     */
    public static Intent createIntent(Context context, Class<?> component, String action) {
        return new Intent(context, component).setAction(action);
    }

    /**
     * A builder that starts with the given text.
     */
    public static StringBuilder createBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * The class name followed by the message, appended to the builder.
     */
    public static String buildClassMessage(Class<?> cls, StringBuilder builder, String message) {
        return builder.append(cls.getName()).append(message).toString();
    }

    /**
     * Whether the arguments hold the key; the bundle reads its values with the class loader of
     * the arguments class.
     */
    public static boolean containsArgument(Class<?> argsClass, android.os.Bundle bundle, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    /**
     * Same as containsArgument, under the name the fragments' argument readers call.
     */
    public static boolean hasArgument(Class<?> argsClass, android.os.Bundle bundle, String key) {
        return containsArgument(argsClass, bundle, key);
    }

    /**
     * The class name followed by the message (the text of a wrong-argument-type error).
     */
    public static String buildTypeMessage(Class<?> cls, StringBuilder builder, String message) {
        return buildClassMessage(cls, builder, message);
    }

    /**
     * The start of a navigation action's toString: prefix, action id and suffix.
     */
    public static StringBuilder buildActionString(String prefix, int actionId, String suffix) {
        return createBuilder(prefix).append(actionId).append(suffix);
    }

    /**
     * Runs the request for its side effects and keeps its subscription with the others; its
     * outcome is handled inside the chain, so an error ends it quietly.
     */
    public static void subscribeInto(io.reactivex.Single<?> request, io.reactivex.disposables.CompositeDisposable disposables) {
        disposables.add(io.reactivex.Completable.fromSingle(request).onErrorComplete().subscribe());
    }

    /**
     * Same as buildClassMessage, under the name the calibration notification calls.
     */
    public static String describeClass(Class<?> cls, StringBuilder builder, String message) {
        return buildClassMessage(cls, builder, message);
    }

    /**
     * Same as buildClassMessage, under the name the radar fragments' argument readers call.
     */
    public static String describe(Class<?> cls, StringBuilder builder, String message) {
        return buildClassMessage(cls, builder, message);
    }

    /**
     * Same as containsArgument, under the name the radar fragments' argument readers call.
     */
    public static boolean hasKey(Class<?> argsClass, android.os.Bundle bundle, String key) {
        return containsArgument(argsClass, bundle, key);
    }

    /** Same as buildClassMessage. */
    public static String withClassName(Class<?> cls, StringBuilder builder, String message) {
        return buildClassMessage(cls, builder, message);
    }

    /** Same as buildClassMessage. */
    public static String classMessage(Class<?> cls, StringBuilder builder, String message) {
        return buildClassMessage(cls, builder, message);
    }
}
