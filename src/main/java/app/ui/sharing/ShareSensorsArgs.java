/*
 * Argument holder that keeps a SharePage under share_page in a map. Two instances are equal when
 * both have the key or both lack it, and their pages are equal or both null. The hash and text
 * form use the same page.
 */
package app.ui.sharing;

import de.galtario.supersense.ng.ui.sharing.ShareSensorsActivity;


import java.util.HashMap;

public class ShareSensorsArgs
{
    public final HashMap values = new HashMap<>();
    
    public ShareSensorsActivity.SharePage getSharePage() {
        return (ShareSensorsActivity.SharePage)this.values.get("share_page");
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (ShareSensorsArgs.class == o.getClass()) {
                final ShareSensorsArgs shareSensorsArgs = (ShareSensorsArgs)o;
                // Presence is compared first, so a key mapped to null is not equal to a missing
                // key.
                if (this.values.containsKey("share_page") != shareSensorsArgs.values.containsKey("share_page")) {
                    return false;
                }
                Label_0068: {
                    if (this.getSharePage() != null) {
                        if (this.getSharePage().equals(shareSensorsArgs.getSharePage())) {
                            break Label_0068;
                        }
                    }
                    else if (shareSensorsArgs.getSharePage() == null) {
                        break Label_0068;
                    }
                    return false;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // A null page hashes to 31; a page with hash h gives 31 + h.
        final int n = 31 + ((this.getSharePage() != null) ? this.getSharePage().hashCode() : 0);
        return n;
    }
    
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("ShareSensorsActivityArgs{sharePage=");

        builder.append(this.getSharePage());
        builder.append("}");
        return builder.toString();
    }
}
