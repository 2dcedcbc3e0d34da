/*
 * Declares share-token storage: deleting a token, listing all tokens, and finding a token's
 * holder.
 */
package app.tank.sensor;

/**
 * Share-token storage.
 */
public interface TankTag
{
    void delete(Object token);

    java.util.Collection<ShareToken> findAll();

    com.google.common.base.Optional findTokenHolder(Object token);
}
