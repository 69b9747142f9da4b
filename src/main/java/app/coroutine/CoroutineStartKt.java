package app.coroutine;

import continuation.Resumable;

import dispatch.Dispatching;

import functions.DialogCallback;
import functions.SuspendBlock;

import runtime.Failures;
import runtime.Outcome;
import runtime.Unit;

import suspension.Suspension;

public final class CoroutineStartKt {
    /**
     * Resumes an already-created continuation with Unit through its dispatcher. A throw during
     * dispatch is sent to fatalCompletion and then rethrown.
     */
    public static final void startCoroutineCatching(Resumable<? super Unit> completion, Resumable<?> fatalCompletion) {
        try {
            Resumable intercepted = Suspension.intercepted(completion);
            Outcome.Companion companion = Outcome.companion;
            // Mask 2 leaves the cancellation handler at its default.
            Dispatching.resumeCancellableWithDefault(intercepted, Outcome.of(Unit.INSTANCE), null, 2, null);
        } catch (Throwable e) {
            resumeWithException(fatalCompletion, e);
        }
    }

    public static void startCoroutineCancellable$default(SuspendBlock block, Object receiver, Resumable completion, DialogCallback onCancellation, int mask, Object marker) {
        // Bit 4 marks the third optional argument, onCancellation, as omitted, so it becomes null.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startCoroutineCancellable(block, receiver, completion, onCancellation);
    }

    public static final <R, T> void startCoroutineCancellable(SuspendBlock<? super R, ? super Resumable<? super T>, ? extends Object> block, R receiver, Resumable<? super T> completion, DialogCallback<? super Throwable, Unit> onCancellation) {
        try {
            Resumable intercepted = Suspension.intercepted(Suspension.createUnintercepted(block, receiver, completion));
            Outcome.Companion companion = Outcome.companion;
            Dispatching.resumeCancellableWith(intercepted, Outcome.of(Unit.INSTANCE), onCancellation);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    /**
     * Reports the failure to completion, then rethrows it. If resumeWith itself throws, that
     * exception propagates instead.
     */
    private static final void resumeWithException(Resumable<?> completion, Throwable th) {
        try {
            Outcome.Companion companion = Outcome.companion;
            completion.resumeWith(Outcome.of(Failures.createFailure(th)));
            throw th;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast does no check, so checked throwables pass through
        // undeclared.
        throw (T) thrown;
    }
}
