/*
 * Binds CancelDialog's three TextView fields to views found by id under the given root, and nulls
 * them on unbind. ButterKnife.bind finds this class by the dialog class's name.
 */
package com.selrolin.morbreeze.util.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class CancelDialog_ViewBinding implements Unbinder {

    private CancelDialog dialog;

    @UiThread
    public CancelDialog_ViewBinding(CancelDialog target, View source){
        this.dialog = target;
        // A missing id or a view that is not a TextView makes the lookup throw, naming the quoted
        // field in the message.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'",TextView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'",TextView.class);
        target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'",TextView.class);
    }

    @Override
    public void unbind() {
        CancelDialog target = this.dialog;
        // The first unbind nulls dialog, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.dialog = null;

        target.titleTv = null;
        target.cancel = null;
        target.confirm = null;
    }
}
