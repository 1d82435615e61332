/*
 * Lists the title bar styles from list.json in a RecyclerView. Tapping a row opens
 * TitleBarChildActivity with that row's id as the "id" extra, and that id picks the style there.
 * onCreate creates and attaches the adapter before loadData, so setNewData has an adapter to fill.
 * loadView attaches the click listener afterwards.
 */
package com.bririfen.selrolin.libtitlebar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bririfen.selrolin.libtitlebar.R;
import com.bririfen.selrolin.libtitlebar.adapter.TitleBarTypeAdapter;
import com.bririfen.selrolin.libtitlebar.model.ListDto;
import com.bririfen.selrolin.libtitlebar.utils.GetJsonDataUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.base.BaseActivity;

import java.util.List;

public class TitleBarActivity extends BaseActivity {
    @Override
    public int intiLayout() {
        return R.layout.libtitlebar_activity_titlebar;
    }

    RecyclerView recyclerView;
    TitleBarTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(intiLayout());

        recyclerView = findViewById(R.id.recyclerView);
        adapter = new TitleBarTypeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadData();
        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        adapter.setListener(new TitleBarTypeAdapter.OnClickListener() {
            @Override
            public void onItemClick(int id) {
                Intent intent = new Intent(context,TitleBarChildActivity.class);
                // The key "id" must match the key that TitleBarChildActivity reads with
                // getIntExtra.
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
    }

    List<ListDto> listData;

    private void loadData() {
        String listmain = new GetJsonDataUtil().getJson(this, "list.json");
        L.e("lgh", listmain.toString());
        Gson gson = new Gson();
        // TypeToken gives Gson the element type, since the generic List type is erased at runtime.
        // The result goes straight to the adapter.
        listData = gson.fromJson(listmain.toString(), new TypeToken<List<ListDto>>() {
        }.getType());//将json数据转变成Java对象
        adapter.setNewData(listData);
    }

}
