/*
 * Builds and shows the app's dialogs from one shared instance: a no-internet alert, a
 * camera-permission alert, a timed loading dialog and a yes/no exit dialog. The loading and exit
 * dialogs inflate app layouts and load a native ad into their TemplateView through
 * NativeAdLoaderProvider. They also stretch the window to the full display width and clear its
 * background. The private static methods are the button handlers that the lambdas forward to.
 * Every dialog here is non-cancelable, so it closes only through its buttons or, for the loading
 * dialog, through whatever the action does.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.ads.nativetemplates.TemplateView;
import com.braletro.ronaldomessifakevideocall.R;
import com.braletro.ronaldomessifakevideocall.activity.MainActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import ads.NativeAdLoaderProvider;

public final class DialogHelper {
    public static final DialogHelper INSTANCE = new DialogHelper();

    private DialogHelper() {
    }

    public void showNoInternetDialog(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("No Internet Connection");
        alertDialogBuilder.setMessage("Check your internet connectivity and try again");
        alertDialogBuilder.setCancelable(false);
        // Tapping OK starts MainActivity; the AlertDialog closes itself on a button press, so the
        // handler does not dismiss it.
        alertDialogBuilder.setPositiveButton("OK", (dialog, which) -> openMainActivity(context, dialog, which));
        Dialog alertDialog = alertDialogBuilder.create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "alertDialogBuilder.create()");
        alertDialog.show();
    }

    private static final void openMainActivity(Context $context, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter($context, "$context");
        Intent intent = new Intent($context, MainActivity.class);
        $context.startActivity(intent);
    }

    /**
     * context is used only for the ad load. applicationContext must be an Activity, because it
     * owns the dialog and supplies the window manager for the display metrics.
     */
    public void showLoadingDialog(Context context, Activity applicationContext, Function1<? super Dialog, Unit> action) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(action, "action");
        Dialog dialog = new Dialog(applicationContext);
        dialog.setContentView(R.layout.loading_dialog);
        dialog.setCancelable(false);
        // Both text views are dereferenced without a null check, so the layout must contain views
        // with these ids.
        TextView titleText = (TextView) dialog.findViewById(R.id.exit_title_txt);
        TextView subTitleText = (TextView) dialog.findViewById(R.id.exit_sub_title_txt);
        titleText.setText(("Please Wait"));
        subTitleText.setText("Loading...");
        TemplateView template = (TemplateView) dialog.findViewById(R.id.my_template);
        NativeAdLoaderProvider.getInstance().loadNativeAd(context, template);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        applicationContext.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window dialogWindow = dialog.getWindow();
        Intrinsics.checkNotNull(dialogWindow);
        // copyFrom starts from the window's current attributes, so only the width changes and the
        // other attributes stay as the dialog set them.
        layoutParams.copyFrom(dialogWindow.getAttributes());
        // Multiplying by 1.0f keeps the full display width; for example, 1080 pixels stays 1080.
        layoutParams.width = (int) (displayMetrics.widthPixels * 1.0f);
        Window dialogWindow1 = dialog.getWindow();
        Intrinsics.checkNotNull(dialogWindow1);
        dialogWindow1.setAttributes(layoutParams);
        Window dialogWindow2 = dialog.getWindow();
        if (dialogWindow2 != null) {
            // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
            dialogWindow2.setBackgroundDrawable(new ColorDrawable(0));
        }

        // Hands the dialog to the action once the timer finishes.
        Ref.ObjectRef<CountDownTimer> timerRef = new Ref.ObjectRef<CountDownTimer>();
        DialogCountDownTimer timer = new DialogCountDownTimer(3000, action, dialog, timerRef);
        // The timer goes into timerRef after it is built, because DialogCountDownTimer.onFinish
        // reads it to cancel itself and throws without it. After 3000 ms the action receives the
        // dialog while it is still showing; this method never dismisses it, so closing it is left
        // to the action.
        timerRef.element = timer;
        timer.start();
        dialog.show();
    }

    /**
     * Handler for the exit dialog's No button; it only closes the dialog.
     */
    private static final void dismissDialog(Dialog $dialog, View view) {
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        $dialog.dismiss();
    }

    /**
     * Handler for the Yes button: the action runs before dismiss, so if the action throws, the
     * dialog stays open.
     */
    private static final void runActionAndDismiss(Function0 $action, Dialog $dialog, View view) {
        Intrinsics.checkNotNullParameter($action, "$action");
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        $action.invoke();
        $dialog.dismiss();
    }

    /**
     * titleValue and subTitle fill the two text views; the action runs only on Yes.
     */
    public void showExitDialog(final Context context, Activity applicationContext, String titleValue, String subTitle, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(titleValue, "titleValue");
        Intrinsics.checkNotNullParameter(subTitle, "subTitle");
        Intrinsics.checkNotNullParameter(action, "action");
        Dialog dialog = new Dialog(applicationContext);
        dialog.setContentView(R.layout.exit_chat_and_call_dialog);
        dialog.setCancelable(false);
        TextView titleText = (TextView) dialog.findViewById(R.id.exit_title_txt);
        TextView subTitleText = (TextView) dialog.findViewById(R.id.exit_sub_title_txt);
        titleText.setText(titleValue);
        subTitleText.setText(subTitle);
        Button noBtn = dialog.findViewById(R.id.no_btn);
        Button yesBtn = (Button) dialog.findViewById(R.id.yes_btn);
        TemplateView template = (TemplateView) dialog.findViewById(R.id.my_template);
        NativeAdLoaderProvider.getInstance().loadNativeAd(context, template);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        applicationContext.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window dialogWindow = dialog.getWindow();
        Intrinsics.checkNotNull(dialogWindow);
        layoutParams.copyFrom(dialogWindow.getAttributes());
        layoutParams.width = (int) (displayMetrics.widthPixels * 1.0f);

        Window dialogWindow1 = dialog.getWindow();
        Intrinsics.checkNotNull(dialogWindow1);
        dialogWindow1.setAttributes(layoutParams);
        Window dialogWindow2 = dialog.getWindow();
        if (dialogWindow2 != null) {
            dialogWindow2.setBackgroundDrawable(new ColorDrawable(0));
        }
        noBtn.setOnClickListener((view) -> dismissDialog(dialog, view));
        yesBtn.setOnClickListener((view) -> runActionAndDismiss(action, dialog, view));


        dialog.show();
    }

    public void showCameraPermissionDialog(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Camera Permission");
        alertDialogBuilder.setMessage("Camera access needed. Go to Android setting,tap permissions,and tap allow.");
        alertDialogBuilder.setCancelable(false);
        // DISMISS finishes the host, so context must be an Activity or the cast in finishActivity
        // throws ClassCastException.
        alertDialogBuilder.setNegativeButton("DISMISS", (dialog, which) -> finishActivity(context, dialog, which));
        // The settings button opens this app's details page, using a "package" URI built from the
        // context's package name.
        alertDialogBuilder.setPositiveButton("Go To SETTINGS", (dialog, which) -> openAppSettings(context, dialog, which));
        Dialog alertDialog = alertDialogBuilder.create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "alertDialogBuilder.create()");
        alertDialog.show();
    }


    private static final void finishActivity(Context $context, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter($context, "$context");
        ((Activity) $context).finish();
    }

    private static final void openAppSettings(Context $context, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter($context, "$context");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", $context.getPackageName(), null);
        Intrinsics.checkNotNullExpressionValue(uri, "fromParts(\"package\", con\u2026t.getPackageName(), null)");
        intent.setData(uri);
        $context.startActivity(intent);
    }
}
