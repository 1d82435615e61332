/*
 * Groups up to five advert entries of the MainDto.DataBean.AdvertListBean type into named slots,
 * first through fifth, each read and written through its own getter and setter. Slots start null
 * and stay null until set, so a reader must check each one before use; toString joins all five in
 * slot order.
 */
package com.selrolin.morbreeze.model;

public class AdvertisingChildDto {
    private MainDto.DataBean.AdvertListBean first;
    private MainDto.DataBean.AdvertListBean second;
    private MainDto.DataBean.AdvertListBean third;
    private MainDto.DataBean.AdvertListBean fourth;
    private MainDto.DataBean.AdvertListBean fifth;

    public MainDto.DataBean.AdvertListBean getFirst() {
        return first;
    }

    public void setFirst(MainDto.DataBean.AdvertListBean first) {
        this.first = first;
    }

    public MainDto.DataBean.AdvertListBean getSecond() {
        return second;
    }

    public void setSecond(MainDto.DataBean.AdvertListBean second) {
        this.second = second;
    }

    public MainDto.DataBean.AdvertListBean getThird() {
        return third;
    }

    public void setThird(MainDto.DataBean.AdvertListBean third) {
        this.third = third;
    }

    public MainDto.DataBean.AdvertListBean getFourth() {
        return fourth;
    }

    public void setFourth(MainDto.DataBean.AdvertListBean fourth) {
        this.fourth = fourth;
    }

    public MainDto.DataBean.AdvertListBean getFifth() {
        return fifth;
    }

    public void setFifth(MainDto.DataBean.AdvertListBean fifth) {
        this.fifth = fifth;
    }

    @Override
    public String toString() {
        // Relies on each advert's own toString; an unset slot shows up as the text null rather
        // than causing an error.
        return "AdvertisingChildDto{" +
                "first=" + first +
                ", second=" + second +
                ", third=" + third +
                ", fourth=" + fourth +
                ", fifth=" + fifth +
                '}';
    }
}
