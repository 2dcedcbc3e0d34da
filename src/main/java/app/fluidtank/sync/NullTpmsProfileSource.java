package app.fluidtank.sync;

/**
 * Single shared instance; it declares no fields of its own.
 */
public final class NullTpmsProfileSource implements EntityMapper {
    public static final NullTpmsProfileSource INSTANCE = new NullTpmsProfileSource();
}
