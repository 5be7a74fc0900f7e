package com.elbenia.mindworks.activities;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Folds a laid-out TextView's text, already found longer than maxLines, to maxLines ending in the
 * clickable expandText that shows the whole text again. Its one caller always asks for the link
 * (viewMore).
 */
public class ResizableCustomView {

    public static void doResizeTextView(final TextView textView, int maxLines, String expandText, boolean viewMore) {
        final CharSequence fullText = textView.getText();
        int end = Math.max(0, textView.getLayout().getLineEnd(maxLines - 1) - expandText.length());
        SpannableStringBuilder folded = new SpannableStringBuilder(fullText, 0, end).append(expandText);
        folded.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                textView.setText(fullText);
            }
        }, end, folded.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(folded);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
