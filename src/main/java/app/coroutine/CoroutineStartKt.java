/*
 * Starts coroutines through their interceptor so that the first step is dispatched instead of
 * running inline, with cancellation support. If starting throws, the error goes to a completion
 * continuation as a failure and is then rethrown to the caller.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CoroutineStartKt {
    /**
     * Resumes an existing continuation with Unit. A failure while starting goes to
     * fatalCompletion, not to completion.
     */
    public static final void startCoroutineCatching(Continuation<? super Unit> completion, Continuation<?> fatalCompletion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(completion);
            // A null cancellation handler is the default one.
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable e) {
            resumeWithException(fatalCompletion, e);
        }
    }

    public static void startCoroutineCancellable$default(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object marker) {
        // Bit 4 of the mask means the caller left out onCancellation, which then defaults to null.
        // The marker argument is not read.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startCoroutineCancellable(block, receiver, completion, onCancellation);
    }

    public static final <R, T> void startCoroutineCancellable(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion, Function1<? super Throwable, Unit> onCancellation) {
        try {
            // The coroutine is created unintercepted and then wrapped, so resuming it with Unit
            // hands the first step to the dispatcher.
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, onCancellation);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    private static final void resumeWithException(Continuation<?> completion, Throwable th) {
        try {
            // The completion is told about the failure first and the same throwable is then
            // rethrown, so both the completion and the caller observe it.
            completion.resumeWith(ResultKt.createFailure(th));
            throw th;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
