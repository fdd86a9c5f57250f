/*
 * Reacts to each PDF loading state sent to the reader screen by checking which subtype arrived. On
 * success it shows the file name and source in the title bar, starts page loading on the PDF view,
 * attaches the search listener and closes the loading dialog. When a password is needed it builds
 * a non-cancelable password dialog and checks that every child view exists first. Errors show a
 * message dialog and toast states show a short toast. It returns Unit.INSTANCE on handled paths
 * and null when a dialog view is missing or the state has an unknown type.
 */
package com.github.solvolix.ui.book.read;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.solvolix.ui.widget.TitleBar;
import com.google.android.material.textfield.TextInputEditText;
import com.caldevia.file.manager.R;

import app.core.AnimatorAdapter;
import app.core.BindingTextWatcher;
import app.core.CancelPasswordListener;
import app.core.ConfirmPasswordListener;
import app.core.CommonAppUtils;
import app.core.ErrorReporter;
import app.core.LoadingDialog;
import app.core.PasswordDialogBinding;
import app.core.PdfActivityCallback;
import app.core.PdfLoadError;
import app.core.PdfLoadState;
import app.core.PdfLoadSuccess;
import app.core.PdfLoadToast;
import app.core.PdfPasswordRequired;
import app.core.SqlCallable;
import app.core.TogglePasswordListener;
import app.core.UriSource;
import app.core.Unreachable;
import app.core.Utils;
import app.core.ViewExtensions;
import kotlin.Unit;

/**
 * Callback given PdfLoadState values; it does all its work through the activity reference kept in
 * the constructor.
 */
public final class PdfEventHandler implements SqlCallable, kotlin.jvm.functions.Function1<Object, Object> {

    public final PdfActivity activity;

    public PdfEventHandler(PdfActivity pdfActivity) {
        this.activity = pdfActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a PdfLoadState fails here with a ClassCastException before any
        // branch runs.
        PdfLoadState event = (PdfLoadState) obj;
        int i = PdfActivity.defaultPosition;
        boolean loaded = event instanceof PdfLoadSuccess;
        PdfActivity pdfActivity = this.activity;
        if (loaded) {
            // pdfSource must be assigned here first, because setPdfFile below reads it back from
            // the activity.
            pdfActivity.pdfSource = pdfActivity.getViewModel().pageSource;
            UriSource pdfPackage = pdfActivity.getViewModel().pdfFile;
            // pdfFile may still be null, in which case the title bar keeps its current title.
            if (pdfPackage != null) {
                pdfActivity.getBinding().titleBar.setTitle(pdfPackage.fileName(pdfActivity));
            }
            pdfActivity.getBinding().titleBar.setPdfFile(pdfActivity.pdfSource);
            PdfViewModel viewModel = pdfActivity.getViewModel();
            PDFView pdfView = pdfActivity.getBinding().pdfView;

            // Page loading runs as a view model coroutine, so this handler returns before the
            // pages are loaded.
            viewModel.execute(new PdfViewModel.LoadPdfTask(pdfView, viewModel, null));
            ((TitleBar) pdfActivity.findViewById(R.id.title_bar)).setOnSearchListener(new PdfSearchListener(pdfActivity));
            // contentHolder may be null; within this method the loading dialog is dismissed only
            // on the success path.
            LoadingDialog loadingDialog = pdfActivity.contentHolder;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } else if (event instanceof PdfPasswordRequired) {
            AlertDialog.Builder builder = new AlertDialog.Builder(pdfActivity);
            // With cancelable off, the dialog can only be closed through the listeners attached to
            // the OK and cancel views.
            builder.setCancelable(false);
            final View root = pdfActivity.getLayoutInflater().inflate(R.layout.dr, null, false);
            CardView cardView = (CardView) root;
            // missingId always names the view being looked up and moves forward after each hit, so
            // a failed lookup leaves the right ID for the report below; for example, a layout
            // without iv_show_password stops with missingId equal to that ID.
            int missingId = R.id.et_password;
            TextInputEditText passwordInput = (TextInputEditText) Utils.findChildViewById(root, R.id.et_password);
            if (passwordInput != null) {
                missingId = R.id.iv_show_password;
                ImageView showPasswordView = (ImageView) Utils.findChildViewById(root, R.id.iv_show_password);
                if (showPasswordView != null) {
                    missingId = R.id.tv_action_cancel;
                    TextView cancelView = (TextView) Utils.findChildViewById(root, R.id.tv_action_cancel);
                    if (cancelView != null) {
                        missingId = R.id.tv_action_ok;
                        TextView okView = (TextView) Utils.findChildViewById(root, R.id.tv_action_ok);
                        if (okView != null) {
                            missingId = R.id.tv_error_message;
                            TextView errorView = (TextView) Utils.findChildViewById(root, R.id.tv_error_message);
                            if (errorView != null) {
                                missingId = R.id.tv_title;
                                TextView titleView = (TextView) Utils.findChildViewById(root, R.id.tv_title);
                                if (titleView != null) {
                                    PasswordDialogBinding binding = new PasswordDialogBinding(cardView, cardView, passwordInput, showPasswordView, cancelView, okView, errorView, titleView);
                                    boolean isDarkMode = CommonAppUtils.isDarkTheme();
                                    showPasswordView.setOnClickListener(new TogglePasswordListener(binding));
                                    // errorView is shown only when the view model already holds an
                                    // error message; otherwise its visibility stays as inflated.
                                    if (pdfActivity.getViewModel().errorMessage != null) {
                                        ViewExtensions.visible(errorView);
                                    }
                                    passwordInput.addTextChangedListener(new BindingTextWatcher(binding, 3));
                                    // Only dark mode overrides colors and the input background; in
                                    // light mode the layout's own values stay.
                                    if (isDarkMode) {
                                        passwordInput.setBackgroundResource(R.drawable.is);
                                        int color = pdfActivity.getColor(R.color.n_);
                                        titleView.setTextColor(color);
                                        okView.setTextColor(color);
                                        passwordInput.setTextColor(color);
                                        cancelView.setTextColor(pdfActivity.getColor(R.color.df));
                                        cardView.setCardBackgroundColor(pdfActivity.getColor(R.color.ck));
                                    }
                                    // The dialog is created before the OK and cancel listeners are
                                    // attached, because both of them receive this dialog instance.
                                    AlertDialog dialog = builder.setView(cardView).create();
                                    okView.setOnClickListener(new ConfirmPasswordListener(binding, pdfActivity, dialog));
                                    cancelView.setOnClickListener(new CancelPasswordListener(dialog, pdfActivity));
                                    Window window = dialog.getWindow();
                                    if (window != null) {
                                        // A transparent window background leaves only the card's
                                        // own background visible.
                                        window.setBackgroundDrawableResource(android.R.color.transparent);
                                    }
                                    dialog.show();
                                    // Returning here skips the missing-view report that follows
                                    // the nested checks.
                                    return Unit.INSTANCE;
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a findChildViewById call returned null; no dialog is shown and
            // null is returned.
            ErrorReporter.report("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            return null;
        } else if (event instanceof PdfLoadError) {
            // The dialog body is the exception's localized message, under the title from a string
            // resource.
            AnimatorAdapter.showMessage(pdfActivity, pdfActivity.getString(R.string.l1), ((PdfLoadError) event).error.getLocalizedMessage(), new PdfActivityCallback(pdfActivity, 1));
        } else if (!(event instanceof PdfLoadToast)) {
            // Any PdfLoadState subtype not handled above goes to Unreachable.fail and makes invoke
            // return null.
            Unreachable.fail();
            return null;
        } else {
            Toast.makeText(pdfActivity, R.string.lc, Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
