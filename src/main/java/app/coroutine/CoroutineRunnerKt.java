package app.coroutine;

import continuation.ExecutionContext;
import continuation.Resumable;

import dispatch.ScopedCoroutine;
import dispatch.ThreadContexts;

import functions.SuspendBlock;

import jobs.FailedCompletion;
import jobs.JobStates;

import probes.Probes;

import runtime.Failures;
import runtime.Outcome;

import casts.TypeChecks;

import suspension.Suspension;

public final class CoroutineRunnerKt {
    /**
     * Runs the block on the current thread without dispatching. Its result or failure goes to
     * completion unless it suspends.
     */
    public static final <R, T> void startCoroutineImmediate(SuspendBlock<? super R, ? super Resumable<? super T>, ? extends Object> block, R receiver, Resumable<? super T> completion) {
        Resumable probed = Probes.probeCreated(completion);
        Object result = null;
        try {
            ExecutionContext context = completion.getContext();
            // The thread context is restored in finally, even when the block throws.
            Object previousState = ThreadContexts.updateThreadContext(context, null);
            try {
                // Arity 2 is the receiver plus the continuation.
                result = ((SuspendBlock) TypeChecks.checkFunctionArity(block, 2)).invoke(receiver, probed);
            } finally {
                ThreadContexts.restoreThreadContext(context, previousState);
            }
        } catch (Throwable e) {
            // A throw from the block is delivered to completion as a failure instead of
            // propagating to the caller.
            Outcome.Companion companion = Outcome.companion;
            result = Failures.createFailure(e);
            probed.resumeWith(Outcome.of(result));
            return;
        }
        // On suspension the block resumes completion itself later, so resuming here would complete
        // it twice.
        if (result == Suspension.getSuspendedMarker()) {
            return;
        }
        probed.resumeWith(Outcome.of(result));
    }

    /**
     * Returns the block's value, or the suspended marker when completion is still pending. It
     * throws the cause if the coroutine failed.
     */
    public static final <T, R> Object callSuspendBlock(ScopedCoroutine<? super T> coroutine, R receiver, SuspendBlock<? super R, ? super Resumable<? super T>, ? extends Object> block) {
        try {
            Object result;
            try {
                result = ((SuspendBlock) TypeChecks.checkFunctionArity(block, 2)).invoke(receiver, coroutine);
            } catch (Throwable e) {
                // The exception is wrapped so that it travels through the same completion path as
                // a normal result.
                result = new FailedCompletion(e, false, 2, null);
            }
            if (result != Suspension.getSuspendedMarker()) {
                Object state = coroutine.makeCompletingOnce(result);
                // While children are still running the result is not final, so the caller receives
                // the suspended marker.
                if (state != JobStates.COMPLETING_WAITING_CHILDREN) {
                    if (state instanceof FailedCompletion) {
                        throw ((FailedCompletion) state).cause;
                    }
                    return JobStates.unboxState(state);
                }
            }
            return Suspension.getSuspendedMarker();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
