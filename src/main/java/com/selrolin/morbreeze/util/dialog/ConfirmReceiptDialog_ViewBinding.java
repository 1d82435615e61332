/*
 * Fills ConfirmReceiptDialog's cancel, confirm and text fields from views under the root passed
 * in, and nulls them on unbind so the dialog stops holding those views.
 */
package com.selrolin.morbreeze.util.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class ConfirmReceiptDialog_ViewBinding implements Unbinder {

    private ConfirmReceiptDialog dialog;

    @UiThread
    public ConfirmReceiptDialog_ViewBinding(ConfirmReceiptDialog target, View source){
        this.dialog = target;
        // Each lookup throws if the id is absent or the view is not a TextView, naming the quoted
        // field in the error.
        target.cancel = Utils.findRequiredViewAsType(source, R.id.tv_confirmreceipt_cancel, "field 'cancel'",TextView.class);
        target.confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirmreceipt_confirm, "field 'confirm'",TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfirmReceiptDialog target = this.dialog;
        // dialog is nulled on the first unbind, so a repeat call throws here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.dialog = null;

        target.cancel = null;
        target.confirm = null;
        target.text = null;
    }
}
