/*
 * Gson model of one media item: title, media URL, thumbnails, description, duration, type,
 * teacher, lock and deletion flags, file size, popularity, several ordering indexes and
 * timestamps. Each field maps through @SerializedName to the JSON key of the same name and is
 * marked @Expose, and the getters and setters pass values through unchanged. Integer fields stay
 * null when their key is missing, while the three boolean fields fall back to false.
 */
package com.elbenia.mindworks.vos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseContent
{

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Nested Teacher object built by Gson from the "teacher" JSON object; null when the key is
     * absent.
     */
    @SerializedName("teacher")
    @Expose
    private Teacher teacher;
    /**
     * Elements are untyped, so Gson returns JSON objects as maps and callers must cast each
     * element themselves.
     */
    @SerializedName("mindtalkCustomFilters")
    @Expose
    private List<Object> mindtalkCustomFilters = null;
    @SerializedName("videoAudioTitle")
    @Expose
    private String videoAudioTitle;
    /**
     * Starts as an empty string, so a missing key leaves "" rather than null; an explicit JSON
     * null still sets null.
     */
    @SerializedName("videoAudioUrl")
    @Expose
    private String videoAudioUrl = "";
    @SerializedName("videoThumbnail")
    @Expose
    private String videoThumbnail;
    @SerializedName("videoThumbnailForFeaturedArea")
    @Expose
    private String videoThumbnailForFeaturedArea;
    @SerializedName("videoAudioDescription")
    @Expose
    private String videoAudioDescription;
    /**
     * Kept as text; no time parsing happens in this class.
     */
    @SerializedName("totalDuration")
    @Expose
    private String totalDuration;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    /**
     * Public as well as reachable through getIsLocked and setIsLocked, so other code can read or
     * change it directly; false when the key is absent.
     */
    @SerializedName("isLocked")
    @Expose
    public boolean isLocked;
    @SerializedName("activities")
    @Expose
    private String activities;
    /**
     * Kept as text; no unit or number parsing happens in this class.
     */
    @SerializedName("fileSize")
    @Expose
    private String fileSize;
    /**
     * Integer, so it is null rather than 0 when the key is missing.
     */
    @SerializedName("popularityCount")
    @Expose
    private Integer popularityCount;
    /**
     * This and the three index numbers below are separate Integer values; each is null when its
     * key is missing, so comparing them as ints needs a null check first.
     */
    @SerializedName("mindtalkIndexNumber")
    @Expose
    private Integer mindtalkIndexNumber;
    /**
     * Untyped list like mindtalkCustomFilters: null when absent, with object elements returned as
     * maps.
     */
    @SerializedName("filtersAssignedForMindTalk")
    @Expose
    private List<Object> filtersAssignedForMindTalk = null;
    @SerializedName("guidedMeditationIndexNumber")
    @Expose
    private Integer guidedMeditationIndexNumber;
    @SerializedName("courseIndexNumber")
    @Expose
    private Integer courseIndexNumber;
    @SerializedName("teacherwiseContentIndexNumber")
    @Expose
    private Integer teacherwiseContentIndexNumber;
    /**
     * Kept as the text the JSON gives; nothing in this class reads it.
     */
    @SerializedName("hlsJobId")
    @Expose
    private String hlsJobId;
    /**
     * A boolean here, unlike the text isDeleted of CourseChapter; false when the key is absent.
     */
    @SerializedName("isDeleted")
    @Expose
    private boolean isDeleted;
    /**
     * Timestamps are stored as the raw JSON text, with no date parsing in this class.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    /**
     * false when the key is absent, like the other two booleans.
     */
    @SerializedName("isForever")
    @Expose
    private boolean isForever;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }

    public String getVideoAudioTitle() {
        return videoAudioTitle;
    }

    public void setVideoAudioTitle(String videoAudioTitle) {
        this.videoAudioTitle = videoAudioTitle;
    }

    public String getVideoAudioUrl() {
        return videoAudioUrl;
    }

    public void setVideoAudioUrl(String videoAudioUrl) {
        this.videoAudioUrl = videoAudioUrl;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public String getVideoThumbnailForFeaturedArea() {
        return videoThumbnailForFeaturedArea;
    }

    public void setVideoThumbnailForFeaturedArea(String videoThumbnailForFeaturedArea) {
        this.videoThumbnailForFeaturedArea = videoThumbnailForFeaturedArea;
    }

    public String getVideoAudioDescription() {
        return videoAudioDescription;
    }

    public void setVideoAudioDescription(String videoAudioDescription) {
        this.videoAudioDescription = videoAudioDescription;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Returns the same public field that other code may also set directly.
     */
    public boolean getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public String getActivities() {
        return activities;
    }

    public void setActivities(String activities) {
        this.activities = activities;
    }

    public boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public Integer getPopularityCount() {
        return popularityCount;
    }

    public void setPopularityCount(Integer popularityCount) {
        this.popularityCount = popularityCount;
    }

    public Integer getMindtalkIndexNumber() {
        return mindtalkIndexNumber;
    }

    public void setMindtalkIndexNumber(Integer mindtalkIndexNumber) {
        this.mindtalkIndexNumber = mindtalkIndexNumber;
    }

    public Integer getGuidedMeditationIndexNumber() {
        return guidedMeditationIndexNumber;
    }

    public void setGuidedMeditationIndexNumber(Integer guidedMeditationIndexNumber) {
        this.guidedMeditationIndexNumber = guidedMeditationIndexNumber;
    }

    public Integer getCourseIndexNumber() {
        return courseIndexNumber;
    }

    public void setCourseIndexNumber(Integer courseIndexNumber) {
        this.courseIndexNumber = courseIndexNumber;
    }

    public Integer getTeacherwiseContentIndexNumber() {
        return teacherwiseContentIndexNumber;
    }

    public void setTeacherwiseContentIndexNumber(Integer teacherwiseContentIndexNumber) {
        this.teacherwiseContentIndexNumber = teacherwiseContentIndexNumber;
    }

    public String getHlsJobId() {
        return hlsJobId;
    }

    public void setHlsJobId(String hlsJobId) {
        this.hlsJobId = hlsJobId;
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

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<Object> getMindtalkCustomFilters() {
        return mindtalkCustomFilters;
    }

    public void setMindtalkCustomFilters(List<Object> mindtalkCustomFilters) {
        this.mindtalkCustomFilters = mindtalkCustomFilters;
    }

    public List<Object> getFiltersAssignedForMindTalk() {
        return filtersAssignedForMindTalk;
    }

    public void setFiltersAssignedForMindTalk(List<Object> filtersAssignedForMindTalk) {
        this.filtersAssignedForMindTalk = filtersAssignedForMindTalk;
    }

    public boolean getIsForever() {
        return isForever;
    }

    public void setIsForever(boolean isForever) {
        this.isForever = isForever;
    }

    /**
     * Returns 0 with no other effect; the class declares no interface that requires this method.
     */
    public int describeContents() {
        return 0;
    }
}
