package app.websocket;

/**
 * Base model class for live classes models.
 *
 * <p>Includes the metadata needed for all types of events.</p>
 */
public abstract class BaseModel {

    @com.squareup.moshi.Json(name = "type")
    private final String type;

    @com.squareup.moshi.Json(name = "time")
    private final long timestamp;

    /**
     * The builder is not read, so subclasses may pass null. The timestamp is the construction time
     * in epoch milliseconds.
     */
    public BaseModel(BaseModelBuilder<?, ?> b) {
        this.type = null;
        this.timestamp = System.currentTimeMillis();
    }

    public abstract static class BaseModelBuilder<C extends BaseModel, B extends BaseModelBuilder<C, B>> {
    }
}
