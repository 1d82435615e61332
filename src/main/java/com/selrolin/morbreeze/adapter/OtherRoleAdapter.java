/*
 * Shows a list of plain strings as role-name rows: each string is set on the row's TextView, which
 * is also forced to white text through the Context passed in at construction.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.widget.TextView;

import com.selrolin.morbreeze.R;

public class OtherRoleAdapter extends BaseRecyclerAdapter<String> {

    Context context;

    public OtherRoleAdapter(Context context) {
        super(R.layout.layout_item_other_role);

        this.context = context;
    }

    @Override
    protected void convert(SmartViewHolder holder, String model, int position) {
        TextView tv_role_name = (TextView) holder.itemView.findViewById(R.id.tv_role_name);

        tv_role_name.setText(model);
        tv_role_name.setTextColor(context.getResources().getColor(R.color.white));
    }
}
