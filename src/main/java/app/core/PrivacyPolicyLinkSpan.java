/*
 * Clickable text span that opens a fixed privacy policy web page through the dialog's context and
 * draws the linked text in a fixed blue.
 */
package app.core;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class PrivacyPolicyLinkSpan extends ClickableSpan {
    public final PolicyHost dialog;

    public PrivacyPolicyLinkSpan(PolicyHost dialog2) {
        super();
        this.dialog = dialog2;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        Uri uri = Uri.parse("https://www.company.example/exfile/privacy_policy_cn.html");
        // An ACTION_VIEW intent with an https URI lets the system pick a browser. startActivity
        // throws if no app can handle it.
        this.dialog.getContext().startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // The color is set after the superclass call, so it replaces the default link color while
        // the underline stays.
        textPaint.setColor(Color.parseColor("#0176f5"));
    }
}
