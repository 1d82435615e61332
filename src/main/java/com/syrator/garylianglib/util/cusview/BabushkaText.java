/*
 * A TextView whose text is built from pieces, each with its own optional colour and size. Pieces
 * are built with Piece.Builder and collected by addPiece(). display() joins them into one
 * SpannableStringBuilder and sets it as the text, so changes show only after display() is called
 * again.
 */
package com.syrator.garylianglib.util.cusview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView made of pieces, each with its own colour and size: reset(), addPiece(...) for each
 * piece, then display() shows them in order.
 */
public class BabushkaText extends AppCompatTextView {

    private final List<Piece> pieces = new ArrayList<>();

    public BabushkaText(Context context) {
        super(context);
    }

    public BabushkaText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPiece(Piece piece) {
        pieces.add(piece);
    }

    /**
     * Removes all pieces; the shown text stays until display().
     */
    public void reset() {
        pieces.clear();
    }

    /**
     * Each call rebuilds the spanned text from all current pieces.
     */
    public void display() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (Piece piece : pieces) {
            // start and end mark the range this piece takes in the joined text, so its spans cover
            // only its own characters.
            int start = text.length();
            text.append(piece.text);
            int end = text.length();
            if (piece.hasTextColor) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from spreading onto text added right
                // before or after the piece.
                text.setSpan(new ForegroundColorSpan(piece.textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (piece.textSize > 0) {
                // sp is converted to pixels with scaledDensity: 14sp at a scaledDensity of 3 gives
                // 42px.
                int px = Math.round(piece.textSize * getResources().getDisplayMetrics().scaledDensity);
                text.setSpan(new AbsoluteSizeSpan(px), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(text);
    }

    /**
     * 文字片段; without a colour or size it takes the view's own.
     */
    public static class Piece {

        private final String text;
        private final int textColor;
        /**
         * A separate flag is needed because every int, 0 included, is a valid colour value, so the
         * colour alone cannot mean "not set".
         */
        private final boolean hasTextColor;
        /** sp; 0 = the view's size */
        private final int textSize;

        /**
         * Pieces are made only through Builder, which is where the flag and the defaults are set.
         */
        private Piece(Builder builder) {
            this.text = builder.text;
            this.textColor = builder.textColor;
            this.hasTextColor = builder.hasTextColor;
            this.textSize = builder.textSize;
        }

        public static class Builder {

            private final String text;
            private int textColor;
            private boolean hasTextColor;
            private int textSize;

            public Builder(String text) {
                this.text = text;
            }

            /**
             * Setting a colour also sets the flag, so display() applies it.
             */
            public Builder textColor(int textColor) {
                this.textColor = textColor;
                this.hasTextColor = true;
                return this;
            }

            /**
             * Size in sp.
             */
            public Builder textSize(int textSize) {
                // 0 or a negative size leaves the view's own text size for this piece.
                this.textSize = textSize;
                return this;
            }

            public Piece build() {
                return new Piece(this);
            }
        }
    }
}
