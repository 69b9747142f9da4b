package app.dynamic;

import android.os.IBinder;

/**
 * The IObjectWrapper of an object behind a binder in another process.
 */
final class ObjectWrapperProxy implements IObjectWrapper {
    private final IBinder remote;

    ObjectWrapperProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        // Returns the same binder it was built with, so asBinder() on the proxy gives back the
        // remote object.
        return remote;
    }
}
