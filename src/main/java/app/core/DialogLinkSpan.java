package app.core;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** The terms of service link of the privacy consent dialog. */
public final class DialogLinkSpan extends ClickableSpan {
    public final PolicyHost dialog;

    public DialogLinkSpan(PolicyHost dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-vendor.example/exfile/use_terms_cn.html")));
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setColor(Color.parseColor("#0176f5"));
    }
}
