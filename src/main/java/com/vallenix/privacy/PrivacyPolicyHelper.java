/*
 * Gates app startup on privacy consent. If the stored flag shows agreement, showPrivacyDialog
 * returns true at once. Otherwise it builds a full-width dialog that the back button cannot
 * cancel, shows it, and returns false so the caller waits for a button press. The message is
 * assembled with SpannableTextBuilder from five string segments, of which the second and fourth
 * are coloured and clickable. The right button is wired to PrivacyAgreeListener with the activity
 * and callback, and the left button to PrivacyDisagreeListener.
 */
package com.vallenix.privacy;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.vallenix.fileexplorer.feature.activity.AceFirstActivity;
import com.caldevia.file.manager.R;

import app.core.DialogLinkSpan;
import app.core.DismissingClickListener;
import app.core.LeftClickListener;
import app.core.PolicyHost;
import app.core.PrivacyAgreeListener;
import app.core.PrivacyDisagreeListener;
import app.core.PrivacyPolicyLinkSpan;
import app.core.StartupCallback;
import app.core.AnimatorAdapter;

public final class PrivacyPolicyHelper implements AnimatorAdapter.StartupGate {

    /**
     * Shared single instance; the class holds no state of its own.
     */
    public static final PrivacyPolicyHelper instance = new PrivacyPolicyHelper();

    public final boolean showPrivacyDialog(AceFirstActivity activity, StartupCallback callback) {

        // Consent already recorded: no dialog is built, and true tells the caller to continue
        // immediately.
        if (isPrivacyAgreed(activity)) {
            return true;
        }

        PolicyHost customDialog = new PolicyHost(activity);
        customDialog.outerCancelable = true;
        // setCancelable(false) stops the back button and outside touches from dismissing the
        // dialog, so only the two buttons can close it.
        customDialog.setCancelable(false);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = customDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.n9);
        WindowManager.LayoutParams attributes = customDialog.getWindow().getAttributes();
        customDialog.layoutParams = attributes;
        attributes.alpha = 1.0F;
        customDialog.getWindow().setAttributes(customDialog.layoutParams);
        WindowManager.LayoutParams layoutParams = customDialog.layoutParams;
        if (layoutParams != null) {
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
        }

        // full-width dialog with a padded decor view
        int padding = (int) customDialog.getContext().getResources().getDimension(R.dimen.f_);
        customDialog.getWindow().getDecorView().setPadding(padding, padding, padding, padding);
        // The attributes are read again here. The height set to MATCH_PARENT above is then set to
        // WRAP_CONTENT on the attributes applied at this point.
        WindowManager.LayoutParams attributes1 = customDialog.getWindow().getAttributes();
        attributes1.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        customDialog.getWindow().setAttributes(attributes1);

        // Inflated with no parent. Each lookup below tolerates a null result by leaving its field
        // null, and every later use of these fields checks for null.
        View view = activity.getLayoutInflater().inflate(R.layout.d_, null);
        customDialog.contentView = view;
        customDialog.titleView = view != null ? (TextView) view.findViewById(R.id.tv_dialog_title) : null;
        View content = customDialog.contentView;
        customDialog.leftView = content != null ? (TextView) content.findViewById(R.id.tv_dialog_left) : null;
        content = customDialog.contentView;
        customDialog.rightView = content != null ? (TextView) content.findViewById(R.id.tv_dialog_right) : null;
        content = customDialog.contentView;
        customDialog.msgView = content != null ? (TextView) content.findViewById(R.id.tv_dialog_msg) : null;
        content = customDialog.contentView;
        if (content != null) {
            customDialog.setContentView(content);
        }

        customDialog.setTitle(R.string.ad2);
        View msgView = customDialog.msgView;
        if (msgView != null) {
            msgView.setVisibility(View.VISIBLE);
        }

        // --- message text with two clickable segments
        TextView messageView = customDialog.msgView;
        SpannableTextBuilder stb = new SpannableTextBuilder();
        SpanUtils$SerializableSpannableStringBuilder builder = stb.builder = new SpanUtils$SerializableSpannableStringBuilder(0);
        stb.text = "";
        // With segmentType -1, the first appendSegment call below matches no case and only resets.
        // From then on, each appendSegment flushes the segment configured just before it, and the
        // next segment is set up afterwards.
        stb.segmentType = -1;
        stb.reset();

        String string = customDialog.getContext().getString(R.string.acv);
        stb.appendSegment();
        stb.segmentType = 0;
        stb.text = string;

        String string1 = customDialog.getContext().getString(R.string.acw);
        stb.appendSegment();
        stb.segmentType = 0;
        stb.text = string1;
        // This second segment gets a colour and, below, the first clickable span. Both are written
        // out by the appendSegment call that follows string2.
        stb.foregroundColor = customDialog.getContext().getColor(R.color.d4);

        // first click event
        DialogLinkSpan clickableSpan1 = new DialogLinkSpan(customDialog);
        // A TextView passes clicks to ClickableSpans only when it has LinkMovementMethod. It is
        // installed only if none is set yet, so the second check below finds it already present.
        if (messageView != null && messageView.getMovementMethod() == null) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        stb.clickableSpan = clickableSpan1;

        String string2 = customDialog.getContext().getString(R.string.acx);
        stb.appendSegment();
        stb.segmentType = 0;
        stb.text = string2;

        String string3 = customDialog.getContext().getString(R.string.acy);
        stb.appendSegment();
        stb.segmentType = 0;
        stb.text = string3;
        stb.foregroundColor = customDialog.getContext().getColor(R.color.d4);

        // second click event
        PrivacyPolicyLinkSpan clickableSpan2 = new PrivacyPolicyLinkSpan(customDialog);
        // Already installed by the first check in normal flow, so this check only matters if the
        // first was skipped.
        if (messageView != null && messageView.getMovementMethod() == null) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        stb.clickableSpan = clickableSpan2;

        String string4 = customDialog.getContext().getString(R.string.acz);
        stb.appendSegment();
        stb.segmentType = 0;
        stb.text = string4;

        // --- build
        stb.appendSegment();
        if (messageView != null) {
            messageView.setText(builder);
        }
        // Makes any further appendSegment call on this builder a no-op.
        stb.disabled = true;

        // --- right button
        PrivacyAgreeListener agreeListener = new PrivacyAgreeListener(activity, callback);
        // The agree button uses a fixed colour parsed from a hex string, unlike the left button,
        // which takes its colour from resources.
        int parseColor = Color.parseColor("#0176f5");
        TextView rightView = customDialog.rightView;
        if (rightView != null) {
            rightView.setText(R.string.act);
        }
        View rightView1 = customDialog.rightView;
        if (rightView1 != null) {
            rightView1.setVisibility(View.VISIBLE);
        }
        TextView rightView2 = customDialog.rightView;
        if (rightView2 != null) {
            rightView2.setTextColor(parseColor);
        }
        View rightView3 = customDialog.rightView;
        if (rightView3 != null) {
            // The click handler receives both the dialog and the agree listener, which carries the
            // activity and the startup callback.
            rightView3.setOnClickListener(new DismissingClickListener(customDialog, agreeListener));
        }

        // --- left button
        PrivacyDisagreeListener disagreeListener = new PrivacyDisagreeListener(activity);
        TextView leftView = customDialog.leftView;
        if (leftView != null) {
            leftView.setText(R.string.ad1);
        }
        View leftView1 = customDialog.leftView;
        if (leftView1 != null) {
            leftView1.setVisibility(View.VISIBLE);
        }
        TextView leftView2 = customDialog.leftView;
        if (leftView2 != null) {
            leftView2.setTextColor(customDialog.getContext().getColor(R.color.df));
        }
        View leftView3 = customDialog.leftView;
        if (leftView3 != null) {
            // The disagree path uses its own click handler type, built from the dialog and the
            // disagree listener.
            leftView3.setOnClickListener(new LeftClickListener(customDialog, disagreeListener));
        }

        customDialog.show();

        // false means the dialog is showing and the decision is pending.
        return false;
    }

    public final boolean isPrivacyAgreed(ContextWrapper context) {
        // A missing key reads as false, so a fresh install or cleared app data shows the dialog
        // again.
        SharedPreferences sp = context.getSharedPreferences(
                "privacy_prefs", Context.MODE_PRIVATE);
        return sp.getBoolean("key_agree_privacy", false);
    }

}
