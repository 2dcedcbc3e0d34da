/*
 * Mutable holder of the token list; the constructor and the generated setter both reject a null
 * list.
 */
package app.tanks.list;

import java.util.List;

import lombok.Data;
import lombok.NonNull;

/**
 * The list of share tokens.
 */
@Data
public class ShareTokenList
{
    @NonNull public List<ShareToken> tokens;

    public ShareTokenList(@NonNull List<ShareToken> tokens)
    {
        this.tokens = tokens;
    }
}
