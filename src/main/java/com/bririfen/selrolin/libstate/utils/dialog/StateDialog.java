/*
 * Bottom dialog that lists selectable states parsed from state.json, read through GetJsonDataUtil,
 * and hands the chosen id to a listener. onCreate makes the window full width with wrapped height
 * and gravity bottom. loadData then parses the JSON into stateList before init gives that list to
 * a StateAdapter. The order matters because setNewData uses whatever stateList holds at that
 * moment. A row tap reports the row's id and dismisses; cancel only dismisses.
 */
package com.bririfen.selrolin.libstate.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bririfen.selrolin.libstate.R;
import com.bririfen.selrolin.libstate.adapter.StateAdapter;
import com.bririfen.selrolin.libstate.model.StateDto;
import com.bririfen.selrolin.libstate.utils.json.GetJsonDataUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class StateDialog extends Dialog {
    Context context;
    List<StateDto> stateList = new ArrayList<>();
    StateAdapter adapter;
    RecyclerView recyclerView;
    TextView cancelView;

    public StateDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libstate_dialog_state);
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The attributes are written back after editing, so the full-width size and wrapped height
        // take effect.
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);//设置从底部弹起
        loadData();
        init();
    }

    private void loadData() {
        String listmain = new GetJsonDataUtil().getJson(context, "state.json");
        Gson gson = new Gson();
        // TypeToken supplies the List of StateDto element type, which is erased at runtime. The
        // parsed list replaces the empty initial one.
        stateList = gson.fromJson(listmain.toString(), new TypeToken<List<StateDto>>() {
        }.getType());//将json数据转变成Java对象
    }

    private void init(){
        cancelView = findViewById(R.id.tv_cancel);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new StateAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(stateList);
        adapter.setListener(new StateAdapter.OnClickListener() {
            @Override
            public void onItemClick(int id) {
                // The listener runs before dismiss, so the caller's handler runs while the dialog
                // is still showing. setListener must be called before the user can tap a row.
                listener.onStateSelected(id);
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public interface OnClickListener {
        void onStateSelected(int id);
    }
    private StateDialog.OnClickListener listener;

    public void setListener(StateDialog.OnClickListener onClickListener){
        listener = onClickListener;
    }


}
