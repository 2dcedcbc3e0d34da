package app.client.core.next.service;

/**
 * The motion alarm's service (app.alarm.tank.MotionService) under the name the sensor selection
 * uses.
 */
public interface MotionDirectionService {
}
