package com.mg.gamesdk.widget.csstextview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TextView whose chosen words are coloured and clickable.
 */
public class CSSTextView extends TextView {

    public CSSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Colours every occurrence of text in the current text and reports clicks on it. Spans set by
     * earlier calls stay.
     */
    public void setTextArrColor(String text, int color, OnClickSpan onClickSpan) {
        CharSequence current = getText();
        SpannableString spannable = new SpannableString(current);
        String content = current.toString();
        for (int start = content.indexOf(text); start >= 0 && text.length() > 0;
             start = content.indexOf(text, start + text.length())) {
            spannable.setSpan(new ColorClickSpan(text, color, onClickSpan), start,
                    start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static class ColorClickSpan extends ClickableSpan {
        private final String text;
        private final int color;
        private final OnClickSpan onClickSpan;

        ColorClickSpan(String text, int color, OnClickSpan onClickSpan) {
            this.text = text;
            this.color = color;
            this.onClickSpan = onClickSpan;
        }

        @Override
        public void onClick(View widget) {
            if (onClickSpan != null) {
                onClickSpan.onClick(text);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }

    public interface OnClickSpan {
        void onClick(String string);
    }
}
