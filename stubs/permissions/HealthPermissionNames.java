// Stand-in for Health Connect's permission name helper.
package permissions;

public final class HealthPermissionNames {
    public static final HealthPermissionNames INSTANCE = new HealthPermissionNames();
}
