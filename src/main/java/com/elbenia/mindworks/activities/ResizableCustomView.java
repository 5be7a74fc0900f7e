package com.elbenia.mindworks.activities;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Folds a TextView's text to maxLines, ending in the clickable expandText that shows the whole
 * text again. With viewMore false the text stays whole.
 */
public class ResizableCustomView {

    public static void doResizeTextView(final TextView textView, final int maxLines, final String expandText, boolean viewMore) {
        if (!viewMore) {
            return;
        }
        final CharSequence fullText = textView.getText();
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (textView.getLineCount() <= maxLines) {
                    return;
                }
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
        });
        textView.requestLayout();
    }
}
