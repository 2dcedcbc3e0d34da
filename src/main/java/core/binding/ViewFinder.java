package core.binding;

/**
 * binding.util.ViewFinder under the name the account dialog's view binding uses.
 */
public final class ViewFinder extends binding.util.ViewFinder {
}
