/*
 * Gson model of a live event chapter. Gson fills each field from the JSON key named in its
 * @SerializedName, not from the field name, and the getters and setters expose the values. The
 * contents list starts empty and has no setter.
 */
package com.elbenia.mindworks.vos;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of a live event chapter, shaped like CourseChapter, with its own event count.
 */
public class EventChapter {
    @SerializedName("id")
    private int id;
    @SerializedName("chapterName")
    private String chapterName;
    @SerializedName("indexNumber")
    private int indexNumber;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("updatedAt")
    private String updatedAt;
    /**
     * Starts empty, so a chapter whose JSON lacks this key yields an empty list instead of null.
     */
    @SerializedName("eventContents")
    private ArrayList<MediaContent> eventContents = new ArrayList<>();
    /**
     * Gson matches the key, not the field name, so the field can be renamed safely, but the key
     * must stay "guidedMeditationContentCont".
     */
    @SerializedName("guidedMeditationContentCont")
    private int guidedMeditationContentCount;
    /**
     * The chapter's event count; it stays 0 when the key is absent.
     */
    @SerializedName("eventContentCont")
    private int eventContentCont;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getChapterName() { return chapterName; }
    public void setChapterName(String chapterName) { this.chapterName = chapterName; }
    public int getIndexNumber() { return indexNumber; }
    public void setIndexNumber(int indexNumber) { this.indexNumber = indexNumber; }
    public String getCreatedAt() { return createdAt; }
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
    public String getUpdatedAt() { return updatedAt; }
    public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }
    /**
     * Returns the list itself, so a caller's changes show in this chapter.
     */
    public ArrayList<MediaContent> getListEventContents() { return eventContents; }
    public int getGuidedMeditationContentCount() { return guidedMeditationContentCount; }
    public void setGuidedMeditationContentCount(int count) { this.guidedMeditationContentCount = count; }
    public int getEventContentCont() { return eventContentCont; }
    public void setEventContentCont(int eventContentCont) { this.eventContentCont = eventContentCont; }
}
