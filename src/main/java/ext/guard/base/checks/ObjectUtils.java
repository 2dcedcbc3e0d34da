package ext.guard.base.checks;

/**
 * The app's checks (lib.base.ObjectUtils) under the name the wheels screen's trailer behavior uses.
 */
public class ObjectUtils extends lib.base.ObjectUtils {
}
