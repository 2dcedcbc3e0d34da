/*
 * RxJava consumer that, on each reset event, tells every listener held by the repository to reset;
 * the Boolean value itself is never read.
 */
package app.tank.sensor;

public final class ChangeNotifier implements io.reactivex.functions.Consumer<Boolean> {
    public final SensorConfigRepository repository;

    public ChangeNotifier(SensorConfigRepository theRepository) {
        repository = theRepository;
    }

    @Override
    public void accept(Boolean sensorResetEvent) {
        for (TankSensorListeners.Listener listener: repository.listeners) {
            listener.onReset();
        }
    }
}
