/*
 * Argument holder that keeps its entries in a string-keyed map and exposes next_action as an int.
 * Equality, hash and text form all depend on that single entry.
 */
package app.ui.sharing;


import java.util.HashMap;

public class AuthenticateArgs
{
    public final HashMap values = new HashMap<>();
    /** The same map as values, under the name the sharing screens use. */
    public final HashMap arguments = values;
    
    /**
     * Copies the entries of m into values, so later changes to m don't reach this object.
     */
    public AuthenticateArgs(final HashMap m, final AuthenticateArgsBuilder builder) {
        this.values.putAll(m);
    }
    
    public AuthenticateArgs() {
    }
    
    public int getNextAction() {
        // Requires next_action to be present and stored as an Integer, since the value is unboxed
        // directly.
        return (int)this.values.get("next_action");
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (AuthenticateArgs.class == o.getClass()) {
                final AuthenticateArgs authenticateArgs = (AuthenticateArgs)o;
                return this.values.containsKey("next_action") == authenticateArgs.values.containsKey("next_action") && this.getNextAction() == authenticateArgs.getNextAction();
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Example: next_action 3 gives 31 + 3 = 34.
        return 31 + this.getNextAction();
    }
    
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("AuthenticateFragmentArgs{nextAction=");

        builder.append(this.getNextAction());
        builder.append("}");
        return builder.toString();
    }
}
