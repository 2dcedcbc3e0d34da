package common.units.conversion;

/**
 * app.utils.AppUtils under the name the fuel statistics call for convertCapacity.
 */
public class UnitConverter extends app.utils.AppUtils {
}
