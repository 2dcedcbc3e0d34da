/*
 * Value type for one share link, generated by Lombok. The @NonNull fields make the generated
 * constructor and setters reject a null token or webUrl. The two final fields get no setters.
 */
package app.tanks.list;

import android.net.Uri;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NonNull;

/**
 * A share token with its web link.
 */
@Data
@AllArgsConstructor
public class ShareToken
{
    @NonNull public String token;
    public String label;
    @NonNull public Uri webUrl;
    public int position;
    public boolean shared;
    public String sharedBy;
    public long timestamp;
    public boolean owner;
    public final boolean readOnly;
    public final String ownerId;
}
