/*
 * Exercises the coroutine start helpers from Java by passing lambdas as suspend blocks, with
 * Recorder as the completion. A block that returns a plain value finishes at once. One that
 * returns COROUTINE_SUSPENDED is treated as suspended. A throw becomes a failure result or
 * propagates, depending on the helper. Results arrive raw, as Kotlin passes them through
 * resumeWith: a success is the value itself and a failure is a Result.Failure.
 */
package app.coroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.ScopeCoroutine;

/** Runs in Robolectric's sandbox: the default dispatcher's workers look up android.os.Build. */
@RunWith(RobolectricTestRunner.class)
public class CoroutineStartTest {

    /** A completion that records what it is resumed with. */
    static class Recorder implements Continuation<Object> {
        final CoroutineContext context;
        /**
         * Counts down once on resume, so a test can wait for a resume on another thread or see
         * that none happened.
         */
        final CountDownLatch resumed = new CountDownLatch(1);
        /**
         * volatile because resumeWith may run on a dispatcher worker while the test thread reads
         * the field.
         */
        volatile Object result;

        Recorder(CoroutineContext context) {
            this.context = context;
        }

        @Override
        public CoroutineContext getContext() {
            return context;
        }

        @Override
        public void resumeWith(Object result) {
            this.result = result;
            resumed.countDown();
        }
    }

    /**
     * Casts the raw resumeWith argument; this throws ClassCastException if the result was a
     * success.
     */
    private static Throwable failure(Object result) {
        return ((Result.Failure) result).exception;
    }

    @Test
    public void startCoroutineImmediateDeliversValueOrThrowAndLeavesSuspensionAlone() {
        Recorder value = new Recorder(EmptyCoroutineContext.INSTANCE);
        CoroutineRunnerKt.startCoroutineImmediate((String receiver, Continuation<? super Object> c) -> receiver + "!", "hi", value);
        // The block returns "hi!" without suspending, so the completion is resumed synchronously
        // and the result can be read right after the call.
        assertEquals("hi!", value.result);

        IllegalStateException boom = new IllegalStateException("boom");
        Recorder thrown = new Recorder(EmptyCoroutineContext.INSTANCE);
        CoroutineRunnerKt.startCoroutineImmediate((String receiver, Continuation<? super Object> c) -> {
            throw boom;
        }, "hi", thrown);
        // The thrown exception is not rethrown to the caller; it arrives wrapped in a failure
        // result, as the same instance.
        assertSame(boom, failure(thrown.result));

        Recorder suspended = new Recorder(EmptyCoroutineContext.INSTANCE);
        CoroutineRunnerKt.startCoroutineImmediate((String receiver, Continuation<? super Object> c) -> IntrinsicsKt.getCOROUTINE_SUSPENDED(), "hi", suspended);
        // Returning COROUTINE_SUSPENDED means the block resumes the completion itself later, so
        // the helper must not resume it, and the latch stays at 1.
        assertEquals(1, suspended.resumed.getCount());
    }

    @Test
    public void callSuspendBlockReturnsTheValueOrThrowsTheCause() {
        Recorder outer = new Recorder(EmptyCoroutineContext.INSTANCE);
        // Receiver 3 doubled gives 6, returned directly to the caller rather than through a
        // continuation.
        assertEquals(6, CoroutineRunnerKt.callSuspendBlock(new ScopeCoroutine<>(EmptyCoroutineContext.INSTANCE, outer), 3,
                (Integer receiver, Continuation<? super Object> c) -> receiver * 2));

        IllegalArgumentException boom = new IllegalArgumentException("boom");
        Function2<Integer, Continuation<? super Object>, Object> failing = (receiver, c) -> {
            throw boom;
        };
        // Unlike startCoroutineImmediate, this helper rethrows the block's exception to the
        // caller, as the same instance.
        assertSame(boom, assertThrows(IllegalArgumentException.class,
                () -> CoroutineRunnerKt.callSuspendBlock(new ScopeCoroutine<>(EmptyCoroutineContext.INSTANCE, outer), 3, failing)));
    }

    @Test
    public void startCoroutineCancellableRunsTheBlockOnTheCompletionsDispatcher() throws Exception {
        // The completion's context is the default dispatcher, so the helper dispatches the block
        // to one of its worker threads. The result records that thread's name.
        Recorder completion = new Recorder(Dispatchers.getDefault());
        CoroutineStartKt.startCoroutineCancellable((String receiver, Continuation<? super Object> c) -> receiver + " on " + Thread.currentThread().getName(),
                "ran", completion, null);
        // Resumption happens on another thread, so the test waits up to five seconds on the latch
        // before reading the volatile result.
        assertTrue(completion.resumed.await(5, TimeUnit.SECONDS));
        assertTrue((String) completion.result, ((String) completion.result).startsWith("ran on DefaultDispatcher-worker"));
    }

    @Test
    public void startCoroutineCatchingResumesWithUnitAndReportsAThrowToFatalCompletion() {
        Recorder completion = new Recorder(EmptyCoroutineContext.INSTANCE);
        Recorder fatal = new Recorder(EmptyCoroutineContext.INSTANCE);
        CoroutineStartKt.startCoroutineCatching(completion, fatal);
        // When nothing throws, completion is resumed with Unit and fatal is left untouched.
        assertSame(Unit.INSTANCE, completion.result);
        assertNull(fatal.result);

        IllegalStateException boom = new IllegalStateException("boom");
        Continuation<Unit> throwing = new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                throw boom;
            }
        };
        // When resuming the completion throws, the exception both propagates to the caller and is
        // delivered to fatal as a failure result.
        assertSame(boom, assertThrows(IllegalStateException.class, () -> CoroutineStartKt.startCoroutineCatching(throwing, fatal)));
        assertSame(boom, failure(fatal.result));
    }
}
