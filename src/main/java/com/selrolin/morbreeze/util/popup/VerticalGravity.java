package com.selrolin.morbreeze.util.popup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only annotation holding int codes 0 to 4 for vertical placement: center, above, below and
 * two edge alignments.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VerticalGravity {

    int CENTER = 0;

    int ABOVE = 1;

    int BELOW = 2;

    int ALIGN_TOP = 3;

    int ALIGN_BOTTOM = 4;
}
