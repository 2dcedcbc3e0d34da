package app.fluidtank.sync;

import app.tank.sensor.SensorType;

import b.i.j.b_2;

import de.galtario.supersense.ng.services.network.ApiModels;

import java.util.List;

import k.a.i0.f_2;

import s.y;

/**
 * Turns a list of (update, remote identifier) pairs into a publish call.
 */
public final class TpmsSyncMapper implements f_2 {

    public final TpmsRepository service;

    public TpmsSyncMapper(TpmsRepository service) {
        this.service = service;
    }

    @Override
    public final Object apply(Object o) {
        final List pairs = (List) o;
        // With more than one pair, the per-pair calls below are skipped and every update goes
        // through the batch path.
        if (pairs.size() > 1) {
            // Several updates are combined into one request.
            final k.a.r_2 getIds = new k.a.j0.e.e.v_2<>(pairs)
                    .B(new SensorUpdateRequester(service));
            final y.a_2 builder = new y.a_2();
            builder.c(y.a);
            final k.a.m_2 tokenIds = new k.a.j0.e.e.l0<>(getIds, builder, new LevelCombiner(service))
                    .l(new TokenIdMapper(service));
            return new k.a.j0.e.c.m_2<>(tokenIds)
                    .g(new DevicesPublishedLogger(pairs));
        }
        // In the single-pair path, a is the update and b is the remote identifier.
        final b_2 pair = (b_2) e.g.a.c.a_2.Q(pairs);
        final SensorUpdate.Update update = (SensorUpdate.Update) pair.a;
        final String identifier = (String) pair.b;
        e.g.a.c.a_2.f(update.device().getTankType() == SensorType.TirePressure);
        if (update instanceof SensorUpdate.DataUpdate) {
            final SensorUpdate.DataUpdate data = (SensorUpdate.DataUpdate) update;
            return service.positionDao.updateSensorDataAsync(identifier, ApiModels.TpmsSensorDataModel
                            .builder()
                            .voltage(data.voltage)
                            .pressure(data.pressure.convert(0))
                            .temperature(data.temperature.toCelsius())
                            .build())
                    .g(new TpmsPublishedLogger(data));
        } else if (update instanceof SensorUpdate.PositionUpdate) {
            final SensorUpdate.PositionUpdate position = (SensorUpdate.PositionUpdate) update;
            return service.positionDao.updateSensorPositionAsync(identifier,
                            ApiModels.TpmsSensorPositionRequest.of(position.position))
                    .g(new PublishLogAction(position));
        }
        // Any other update subtype ends in an IllegalArgumentException that carries the update's
        // text.
        return new k.a.j0.e.a.f_2(new IllegalArgumentException("Unexpected value: " + update));
    }
}
