/*
 * Runs a suspending lambda with a receiver directly on the calling thread instead of through a
 * dispatcher. startCoroutineImmediate runs the block under the completion's thread context. It
 * forwards an immediate result or a thrown error to the completion and leaves a suspended call for
 * the block to resume later. callSuspendBlock runs a block as the body of a ScopeCoroutine and
 * turns its result into the coroutine's completion state. It returns the value, rethrows a
 * failure, or reports suspension.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlin.ResultKt;

import kotlin.jvm.internal.TypeIntrinsics;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CoroutineRunnerKt {
    public static final <R, T> void startCoroutineImmediate(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
        Continuation probed = DebugProbesKt.probeCoroutineCreated(completion);
        Object result = null;
        try {
            CoroutineContext context = completion.getContext();
            // The completion's thread context is installed only for this call and is restored in
            // finally, even if the block throws.
            Object previousState = ThreadContextKt.updateThreadContext(context, null);
            try {
                result = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, probed);
            } finally {
                ThreadContextKt.restoreThreadContext(context, previousState);
            }
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
            probed.resumeWith(result);
            return;
        }
        // COROUTINE_SUSPENDED means the block will resume the continuation itself later. Resuming
        // here as well would complete it twice.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return;
        }
        probed.resumeWith(result);
    }

    public static final <T, R> Object callSuspendBlock(ScopeCoroutine<? super T> coroutine, R receiver, Function2<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        try {
            Object result;
            try {
                result = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, coroutine);
            } catch (Throwable e) {
                // A thrown error is wrapped so that it goes through the same completion path as a
                // normal result.
                result = new CompletedExceptionally(e, false);
            }
            if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                Object state = coroutine.makeCompletingOnce$kotlinx_coroutines_core(result);
                // While children are still running the coroutine cannot finish, so suspension is
                // reported and the result is delivered later.
                if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                    if (state instanceof CompletedExceptionally) {
                        throw ((CompletedExceptionally) state).cause;
                    }
                    return JobSupportKt.unboxState(state);
                }
            }
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        } catch (Throwable e) {
            // Rethrows without wrapping, so callers see the original exception type, checked or
            // not.
            throw sneakyThrow(e);
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
