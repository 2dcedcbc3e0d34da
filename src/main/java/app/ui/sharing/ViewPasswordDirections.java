/*
 * Navigation directions for the view-password action that carry a required name and password. The
 * constructor rejects nulls and stores both values in a map. getArguments copies the entries that
 * are present into a Bundle under the same keys, and getActionId returns the action's resource id.
 * Equality, hash and text form cover both values, and the hash also mixes in a fixed integer
 * constant.
 */
package app.ui.sharing;

import android.os.Bundle;

import de.galtario.digicamper.R;


import java.util.HashMap;

public class ViewPasswordDirections implements androidx.navigation.NavDirections
{
    public final HashMap values = new HashMap<>();
    
    /**
     * A null argument throws IllegalArgumentException naming that argument; name is checked first,
     * so with both null the message is about name.
     */
    public ViewPasswordDirections(final String s, final String s2, final NoArgs noArgs) {
        if (s == null) {
            throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
        }
        this.values.put("name", s);
        if (s2 == null) {
            throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
        }
        this.values.put("password", s2);
    }
    
    @Override
    public Bundle getArguments() {
        final Bundle bundle = new Bundle();
        // The constructor always stores both keys, so these checks only matter if values is
        // changed later; an absent key is left out of the Bundle.
        if (this.values.containsKey("name")) {
            bundle.putString("name", (String)this.values.get("name"));
        }
        if (this.values.containsKey("password")) {
            bundle.putString("password", (String)this.values.get("password"));
        }
        return bundle;
    }
    
    @Override
    public int getActionId() {
        return R.id.action_view_password;
    }
    
    public String getName() {
        return (String)this.values.get("name");
    }
    
    public String getPassword() {
        return (String)this.values.get("password");
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (ViewPasswordDirections.class == o.getClass()) {
                final ViewPasswordDirections viewPasswordDirections = (ViewPasswordDirections)o;
                // Presence of each key is compared before its value, so a key mapped to null is
                // not equal to a missing key.
                if (this.values.containsKey("name") != viewPasswordDirections.values.containsKey("name")) {
                    return false;
                }
                Label_0090: {
                    if (this.getName() != null) {
                        if (this.getName().equals(viewPasswordDirections.getName())) {
                            break Label_0090;
                        }
                    }
                    else if (viewPasswordDirections.getName() == null) {
                        break Label_0090;
                    }
                    return false;
                }
                if (this.values.containsKey("password") != viewPasswordDirections.values.containsKey("password")) {
                    return false;
                }
                if (this.getPassword() != null) {
                    return this.getPassword().equals(viewPasswordDirections.getPassword());
                }
                return viewPasswordDirections.getPassword() == null;
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // With name hash h1 and password hash h2, the result is ((h1 + 31) * 31 + h2) * 31 +
        // 2131361902; null values count as 0, and the last term is a fixed integer.
        return ((((this.getName() != null) ? this.getName().hashCode() : 0) + 31) * 31 + ((this.getPassword() != null) ? this.getPassword().hashCode() : 0)) * 31 + 2131361902;
    }
    
    @Override
    public String toString() {
        // The text form gives the action id first, then name and password.
        final StringBuilder builder = new StringBuilder("ActionViewPassword(actionId=").append(R.id.action_view_password).append("){name=");
        builder.append(this.getName());
        builder.append(", password=");
        builder.append(this.getPassword());
        builder.append("}");
        return builder.toString();
    }
}
