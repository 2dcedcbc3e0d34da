package app.fluidtank.sync;

/**
 * FetchLogger under the name TpmsProfileSync uses: logs the start of a profile fetch.
 */
public final class ProfileFetchStartLogger extends FetchLogger {
    public static final ProfileFetchStartLogger INSTANCE = new ProfileFetchStartLogger();
}
