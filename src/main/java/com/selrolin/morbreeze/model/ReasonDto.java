package com.selrolin.morbreeze.model;

/**
 * An after-sale reason from the bundled list, with its selected flag.
 */
public class ReasonDto {

    private String name;
    private boolean isclick;

    public String getName() {
        return name;
    }

    public boolean isIsclick() {
        return isclick;
    }

    public void setIsclick(boolean isclick) {
        this.isclick = isclick;
    }
}
