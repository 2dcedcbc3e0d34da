package app.settings.json;

import e.g.d.b0;
import e.g.d.g0.a_2;
import e.g.d.g0.c_2;

import app.tank.sensor.TankType;

/**
 * Maps TankType to file strings and back. Water is written as "fresh", the only name that differs.
 * Both switches must stay in step.
 */
public class TankTypeAdapter2 extends b0 {

    @Override
    public Object a(a_2 in) {
        if (!in.a0()) return null;
        // This match is case-sensitive. Unknown strings throw, which importFromReader reports as
        // an IOException.
        String value = in.l0();
        switch (value) {
            case "fresh":
                return TankType.Water;
            case "gray":
                return TankType.Gray;
            case "black":
                return TankType.Black;
            case "diesel":
                return TankType.Diesel;
            case "gas":
                return TankType.Gas;
            case "gas_bottle":
                return TankType.GasBottle;
            case "individual":
                return TankType.Individual;
            default:
                throw new IllegalArgumentException("Unexpected value: " + value);
        }
    }

    @Override
    public void b(c_2 out, Object object) {
        TankType value = (TankType) object;
        if (value == null) {
            out.a0();
        } else {
            String newValue;
            switch (value) {
                case Water:
                    newValue = "fresh";
                    break;
                case Gray:
                    newValue = "gray";
                    break;
                case Black:
                    newValue = "black";
                    break;
                case Diesel:
                    newValue = "diesel";
                    break;
                case Gas:
                    newValue = "gas";
                    break;
                case GasBottle:
                    newValue = "gas_bottle";
                    break;
                case Individual:
                    newValue = "individual";
                    break;
                default:
                    // Reached for any TankType constant without a case above.
                    throw new IllegalArgumentException("Unexpected value: " + value);
            }
            out.i0(newValue);
        }
    }

}
