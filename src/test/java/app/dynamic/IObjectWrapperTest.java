/*
 * Checks the three outcomes of IObjectWrapper.Stub.asInterface: null for a null binder, the same
 * object for a local Stub, and a proxy that is not a Stub for any other binder.
 */
package app.dynamic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IObjectWrapperTest {

    @Test
    public void asInterfaceGivesNullTheLocalObjectOrAProxy() {
        assertNull(IObjectWrapper.Stub.asInterface(null));

        IObjectWrapper.Stub local = new IObjectWrapper.Stub() {
        };
        assertSame(local, IObjectWrapper.Stub.asInterface(local));

        Binder remote = new Binder();
        IObjectWrapper proxy = IObjectWrapper.Stub.asInterface(remote);
        assertFalse(proxy instanceof IObjectWrapper.Stub);
        // The proxy's asBinder returns the binder it was built from.
        assertSame(remote, proxy.asBinder());
    }
}
