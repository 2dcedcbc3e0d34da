package app.tank.sensor;

import java.util.Set;

/**
 * The app's settings as the tank screens and services read them; SettingsStore implements it.
 */
public interface TankSettingsPublisher extends SettingsPublisher {

    boolean isDebugMode();

    boolean isDevelopmentMode();

    boolean isAnimatedGauges();

    boolean isFillLevelBigSteps();

    Set<String> getFillLevelItems();

    Set<Integer> getMainScreenItemIds();

    int getRefillNotificationLevel();

    int getRefillNotificationType();
}
