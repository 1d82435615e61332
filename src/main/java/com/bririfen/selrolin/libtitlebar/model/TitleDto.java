/*
 * Title tab entry holding a label and a selected flag. TitleAdapter reads the flag to set the
 * selected state of the row's text view, so toggling it and rebinding changes the look.
 */
package com.bririfen.selrolin.libtitlebar.model;

public class TitleDto {

    private String title;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    @Override
    public String toString() {
        // The selected flag is printed under the label b.
        return "TitleDto{" +
                "title='" + title + '\'' +
                ", b=" + selected +
                '}';
    }
}
