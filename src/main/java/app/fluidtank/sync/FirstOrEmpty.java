package app.fluidtank.sync;

/**
 * FirstItemOrEmpty under the name DeviceSync uses.
 */
public final class FirstOrEmpty {
    public static final FirstItemOrEmpty INSTANCE = FirstItemOrEmpty.INSTANCE;

    private FirstOrEmpty() {
    }
}
