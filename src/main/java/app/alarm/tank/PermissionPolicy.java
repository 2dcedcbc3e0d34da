package app.alarm.tank;

/**
 * What the app's permission bookkeeping is seen as: PermissionChecker implements it. It declares
 * no members.
 */
public interface PermissionPolicy {
}
