/*
 * Shows city groups, each with a title and a nested list of city names. Every bind builds a fresh
 * CityChildAdapter for that list. A tap on a nested city is resolved to its name by position and
 * passed to clickListener.onCityClick. A group with an empty list hides its nested RecyclerView
 * instead.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.CityListDto;

public class CityAdapter extends BaseQuickAdapter<CityListDto.CityBean, BaseViewHolder> {

    Context context;
    OnClickListener clickListener;

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public CityAdapter(Context context) {
        super(R.layout.layout_item_city);
        this.context = context;
    }



    @Override
    protected void convert(BaseViewHolder helper, final CityListDto.CityBean item) {
        // The nested list is set to GONE for an empty group and is never made visible again; with
        // recycling off, that hidden state cannot carry over to another group.
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_title,item.getTitle());


        RecyclerView rv_city = helper.getView(R.id.rv_city_child);
        rv_city.setLayoutManager(new LinearLayoutManager(mContext));

        // getLists() must not be null, since size() is called on it directly; a size of 0 takes
        // the hiding branch.
        if(item.getLists().size()!=0){
            CityChildAdapter cityChildAdapter = new CityChildAdapter();
            rv_city.setAdapter(cityChildAdapter);
            cityChildAdapter.setNewData(item.getLists());

            cityChildAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the same list that was given to the child adapter, so the
                    // tapped row and the reported name match.
                    clickListener.onCityClick(item.getLists().get(position));
                }
            });
        }else {
            rv_city.setVisibility(View.GONE);
        }

    }


    public interface  OnClickListener{
        void onCityClick(String city);
    }

}
