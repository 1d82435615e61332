/*
 * Read-only row with an id and a label, filled by Gson from list.json in TitleBarActivity;
 * toString prints both fields.
 */
package com.bririfen.selrolin.libtitlebar.model;

public class ListDto {
    private int id;
    private String str;

    public int getId() {
        return id;
    }

    public String getStr() {
        return str;
    }

    @Override
    public String toString() {
        return "ListDto{" +
                "id=" + id +
                ", str='" + str + '\'' +
                '}';
    }
}
