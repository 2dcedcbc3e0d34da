/*
 * Sort key for share tokens: returns the timestamp boxed as a Long, which the links presenter
 * orders in reverse so the newest come first.
 */
package app.tanks.list;

public final class TokenTimestampFunction implements com.google.common.base.Function
{
    public static final TokenTimestampFunction INSTANCE = new TokenTimestampFunction();

    @Override
    public final Object apply(final Object shareToken)
    {
        return ((ShareToken) shareToken).timestamp;
    }
}
