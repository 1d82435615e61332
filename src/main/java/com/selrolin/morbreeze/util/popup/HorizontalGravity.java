package com.selrolin.morbreeze.util.popup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only annotation holding int codes 0 to 4 for horizontal placement: center, left, right
 * and two edge alignments.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface HorizontalGravity {
    int CENTER = 0;

    int LEFT = 1;

    int RIGHT = 2;

    int ALIGN_LEFT = 3;

    int ALIGN_RIGHT = 4;
}
