/*
 * Counts down a fixed time in one-second ticks. When it finishes, it passes the dialog to the
 * callback and then cancels the timer held in timerRef. The creator must set timerRef.element
 * before the timer can finish, because a null element throws an uninitialized-property exception
 * after the callback has already run.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.CountDownTimer;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DialogCountDownTimer extends CountDownTimer {
    final Ref.ObjectRef<CountDownTimer> timerRef;
    final Dialog dialog;
    final Function1<Dialog, Unit> callback;

    DialogCountDownTimer(long millisInFuture, Function1<? super Dialog, Unit> callback, Dialog dialog, Ref.ObjectRef<CountDownTimer> timerRef) {

        super(millisInFuture, 1000);
        this.callback = (Function1<Dialog, Unit>) callback;
        this.dialog = dialog;
        this.timerRef = timerRef;
    }

    @Override
    public void onFinish() {
        callback.invoke(dialog);
        CountDownTimer timer = timerRef.element;
        if (timer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("countDownTimer");
        }
        timer.cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
    }

}
