/*
 * The "id" key maps to filterId, and each other serialized field uses a key equal to its own name.
 */
package com.elbenia.mindworks.vos;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a mind talk filter; selected is screen state only and is never sent or stored.
 */
public class MindtalkFilter {
    @SerializedName("id")
    private int filterId;
    @SerializedName("filterName")
    private String filterName;
    @SerializedName("mindTalkIndexNo")
    private int mindTalkIndexNo;
    /**
     * transient makes Gson skip this field both ways, so every freshly parsed filter starts
     * unselected.
     */
    private transient boolean selected;

    public int getFilterId() { return filterId; }
    public void setFilterId(int filterId) { this.filterId = filterId; }
    public String getFilterName() { return filterName; }
    public void setFilterName(String filterName) { this.filterName = filterName; }
    public int getMindTalkIndexNo() { return mindTalkIndexNo; }
    public void setMindTalkIndexNo(int mindTalkIndexNo) { this.mindTalkIndexNo = mindTalkIndexNo; }
    public boolean isSelected() { return selected; }
    public void setIsSelected(boolean selected) { this.selected = selected; }
}
