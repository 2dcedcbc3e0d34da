/*
 * Argument holder for the password dialog that keeps name and password as strings in a map.
 * Equality checks each key in turn, first whether it is present and then its value, with null
 * equal to null. The hash and text form are built from the same two values.
 */
package app.ui.sharing;


import java.util.HashMap;

public class PasswordDialogArgs
{
    public final HashMap values = new HashMap<>();
    /** values, under the name the password dialog fills. */
    public final HashMap arguments = values;
    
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
            if (PasswordDialogArgs.class == o.getClass()) {
                final PasswordDialogArgs passwordDialogArgs = (PasswordDialogArgs)o;
                // A key stored with a null value is not equal to a missing key here, even though
                // both read back as null.
                if (this.values.containsKey("name") != passwordDialogArgs.values.containsKey("name")) {
                    return false;
                }
                // Falls through when the names match, either equal or both null; any mismatch
                // returns false.
                Label_0090: {
                    if (this.getName() != null) {
                        if (this.getName().equals(passwordDialogArgs.getName())) {
                            break Label_0090;
                        }
                    }
                    else if (passwordDialogArgs.getName() == null) {
                        break Label_0090;
                    }
                    return false;
                }
                if (this.values.containsKey("password") != passwordDialogArgs.values.containsKey("password")) {
                    return false;
                }
                if (this.getPassword() != null) {
                    return this.getPassword().equals(passwordDialogArgs.getPassword());
                }
                return passwordDialogArgs.getPassword() == null;
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Combines the two values in base 31, with null counted as 0: name hash h1 and password
        // hash h2 give (h1 + 31) * 31 + h2.
        return (((this.getName() != null) ? this.getName().hashCode() : 0) + 31) * 31 + ((this.getPassword() != null) ? this.getPassword().hashCode() : 0);
    }
    
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("PasswordDialogFragmentArgs{name=");
        builder.append(this.getName());
        builder.append(", password=");
        builder.append(this.getPassword());
        builder.append("}");
        return builder.toString();
    }
}
