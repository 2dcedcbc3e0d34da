/*
 * Request body giving a TPMS sensor's wheel position as three ints, under the JSON keys
 * wheel_face_position, wheel_side_position and wheel_train_position.
 */
package de.galtario.supersense.ng.services.network;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;

import app.tanks.core.calibration.TirePosition;

@Keep
public class ApiModels$TpmsSensorPositionRequest {
    @Json(name = "wheel_face_position")
    private final int facePosition;
    @Json(name = "wheel_side_position")
    private final int sidePosition;
    @Json(name = "wheel_train_position")
    private final int trainPosition;

    /**
     * Maps row to face, column to side and inner to train; a null position throws
     * NullPointerException when row is read.
     */
    public static ApiModels$TpmsSensorPositionRequest of(TirePosition position){
        return of(position.row, position.column, position.inner);
    }

    private ApiModels$TpmsSensorPositionRequest(int facePosition, int sidePosition, int trainPosition) {
        super();
        this.facePosition = facePosition;
        this.sidePosition = sidePosition;
        this.trainPosition = trainPosition;
    }

     /**
      * Stores the three ints unchecked; of(2, 1, 0) gives face 2, side 1 and train 0.
      */
     public static ApiModels$TpmsSensorPositionRequest of(int facePosition, int sidePosition, int trainPosition){
         return new ApiModels$TpmsSensorPositionRequest(facePosition, sidePosition, trainPosition);
     }

    public int getFacePosition() {
        return this.facePosition;
    }
    public int getSidePosition() {
        return this.sidePosition;
    }
    public int getTrainPosition() {
        return this.trainPosition;
    }

}
