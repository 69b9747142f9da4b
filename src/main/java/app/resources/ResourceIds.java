/*
 * Holds one fixed resource id as a compile-time constant.
 */
package app.resources;

public final class ResourceIds {

    public static final int resId = 2131755041;
}
