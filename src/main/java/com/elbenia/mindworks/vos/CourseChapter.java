/*
 * Gson model of one course chapter: its id, name, description, category, deletion text, order
 * index, timestamps and a list of MediaContent items. Every field maps through @SerializedName to
 * the JSON key of the same name and is marked @Expose, and the getters and setters read and write
 * the fields with no checks.
 */
package com.elbenia.mindworks.vos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseChapter {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("chapterName")
    @Expose
    private String chapterName;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("chapterCategory")
    @Expose
    private String chapterCategory;
    /**
     * Held as a String, so whatever the JSON holds is kept as text; a JSON true arrives as "true".
     * CourseContent maps the same key to a boolean.
     */
    @SerializedName("isDeleted")
    @Expose
    private String isDeleted;
    /**
     * Integer rather than int, so a missing key leaves null instead of 0 and unboxing it needs a
     * null check.
     */
    @SerializedName("indexNumber")
    @Expose
    private Integer indexNumber;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("courseContents")
    @Expose
    private List<MediaContent> courseContents = null;
    @SerializedName("guidedMeditationContentCont")
    @Expose
    private Integer guidedMeditationContentCont;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getChapterCategory() {
        return chapterCategory;
    }

    public void setChapterCategory(String chapterCategory) {
        this.chapterCategory = chapterCategory;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getIndexNumber() {
        return indexNumber;
    }

    public void setIndexNumber(Integer indexNumber) {
        this.indexNumber = indexNumber;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public List<MediaContent> getCourseContents() {
        return courseContents;
    }

    public void setCourseContents(List<MediaContent> courseContents) {
        this.courseContents = courseContents;
    }

    public Integer getGuidedMeditationContentCont() {
        return guidedMeditationContentCont;
    }

    public void setGuidedMeditationContentCont(Integer guidedMeditationContentCont) {
        this.guidedMeditationContentCont = guidedMeditationContentCont;
    }

    /**
     * Returns 0 with no other effect; the class declares no interface that requires this method.
     */
    public int describeContents() {
        return 0;
    }

}
