/*
 * Binder interface for a wrapped object, identified by the descriptor
 * "com.google.android.gms.dynamic.IObjectWrapper". Stub.asInterface maps a null binder to null. It
 * returns the local implementation when queryLocalInterface finds one in this process, and
 * otherwise wraps the remote binder in ObjectWrapperProxy.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.zzb;

public interface IObjectWrapper extends IInterface
{
    abstract class Stub extends zzb implements IObjectWrapper
    {
        public Stub()
        {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static IObjectWrapper asInterface(android.os.IBinder binder)
        {
            if (binder == null) {
                return null;
            } else {
                android.os.IInterface binderInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
                if (binderInterface instanceof IObjectWrapper) {
                    return (IObjectWrapper) binderInterface;
                } else {
                    return new ObjectWrapperProxy(binder);
                }
            }
        }
    }
}
