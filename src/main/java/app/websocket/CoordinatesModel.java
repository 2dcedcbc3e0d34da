/*
 * Carries one latitude/longitude pair to send over the live socket. Moshi writes the two values as
 * lat and lng next to BaseModel's type and time. Callers fill the public fields of a
 * CoordinatesModelBuilderImpl and pass it to the constructor, which copies both values;
 * LocationReporter does this once per location update.
 */
package app.websocket;

public class CoordinatesModel extends BaseModel {

    @com.squareup.moshi.Json(name = "lat")
    private final double latitude;

    @com.squareup.moshi.Json(name = "lng")
    private final double longitude;

    public CoordinatesModel(CoordinatesModelBuilder<?, ?> b) {
        super(b);
        this.latitude = b.latitude;
        this.longitude = b.longitude;
    }

    public static final class CoordinatesModelBuilderImpl extends CoordinatesModelBuilder<CoordinatesModel, CoordinatesModelBuilderImpl> {

        public CoordinatesModelBuilderImpl() {}
    }

    public abstract static class CoordinatesModelBuilder<C extends CoordinatesModel, B extends CoordinatesModelBuilder<C, B>> extends BaseModelBuilder<C, B> {

        /**
         * Unset coordinates stay 0.0, so a builder passed in without values produces a model at
         * 0,0.
         */
        public double latitude;

        public double longitude;

        @Override
        public String toString() {
            return "ApiModels.PostCoordinatesModel.PostCoordinatesModelBuilder(super="
                    + "ApiModels.BaseModel.BaseModelBuilder(type=null, timestamp$value=0)"
                    + ", latitude="
                    + this.latitude
                    + ", longitude="
                    + this.longitude
                    + ")";
        }
    }
}
