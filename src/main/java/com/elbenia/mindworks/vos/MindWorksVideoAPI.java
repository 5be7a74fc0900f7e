/*
 * Describes one video or audio content item as Gson reads it from JSON, using mostly the same keys
 * as MediaContent plus deepLinkUrl and hlsJobId. It lacks isFeatured, isMembership, FilterId,
 * isForever, the custom filters and the nested liveEvent and mindTalk objects. Every accessor just
 * reads or writes its field with no checks or conversion. The class also implements
 * VolleyResponseListenerJSONArray, so an instance can be passed wherever that listener type is
 * expected.
 */
package com.elbenia.mindworks.vos;

import com.google.gson.annotations.SerializedName;
import com.elbenia.mindworks.volley.VolleyResponseListenerJSONArray;

/**
 * Missing keys leave int fields at 0, boolean fields false, and strings and teacher null, except
 * videoAudioUrl, which has its own default.
 */
public class MindWorksVideoAPI implements VolleyResponseListenerJSONArray {
    @SerializedName("activities")
    private String activities;
    @SerializedName("contentType")
    private String contentType;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("dailyCupDate")
    private String dailyCupDate;
    @SerializedName("dailyCupThought")
    private String dailyCupThought;
    @SerializedName("dailyCupThoughtWriter")
    private String dailyCupThoughtWriter;
    /**
     * Stored as the raw string from the JSON. Nothing here parses or checks it as a URL.
     */
    @SerializedName("deepLinkUrl")
    private String deepLinkUrl;
    @SerializedName("fileSize")
    private String fileSize;
    @SerializedName("id")
    private int id;
    @SerializedName("isDeleted")
    private boolean isDeleted;
    @SerializedName("liveEventTime")
    private String liveEventTime;
    @SerializedName("mindTalkFilter")
    private String mindTalkFilter;
    /**
     * Kept as an opaque string from the JSON. It is only read and written through its accessors.
     */
    @SerializedName("hlsJobId")
    private String hlsJobId;
    @SerializedName("timeZone")
    private String timeZone;
    @SerializedName("timeZoneAbbreviation")
    private String timeZoneAbbreviation;
    @SerializedName("totalDuration")
    private String totalDuration;
    @SerializedName("updatedAt")
    private String updatedAt;
    @SerializedName("videoAudioDescription")
    private String videoAudioDescription;
    @SerializedName("videoAudioTitle")
    private String videoAudioTitle;
    /**
     * The empty-string initializer survives parsing when the key is absent, because Gson creates
     * the object through the implicit no-arg constructor. getVideoAudioUrl then returns "" instead
     * of null.
     */
    @SerializedName("videoAudioUrl")
    private String videoAudioUrl = "";

    @SerializedName("videoThumbnail")
    private String videoThumbnail;

    /**
     * False when the key is missing. Its setter is named setLocked here, unlike setIsLocked in
     * MediaContent, so code filling one class from the other must use each class's own name.
     */
    @SerializedName("isLocked")
    private boolean isLocked;

    /**
     * Here the field name matches its JSON key, while MediaContent maps the same key to
     * videoThumbnailForFeatured. The getters differ accordingly.
     */
    @SerializedName("videoThumbnailForFeaturedArea")
    private String videoThumbnailForFeaturedArea;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Parsed by Gson into a Teacher object when present. It is null when the JSON has no teacher
     * key.
     */
    @SerializedName("teacher")
    private Teacher teacher;

    public Teacher getTeacher() {
        return teacher;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }

    public String getHlsJobId() {
        return hlsJobId;
    }

    public void setHlsJobId(String hlsJobId) {
        this.hlsJobId = hlsJobId;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public String getVideoAudioTitle() {
        return videoAudioTitle;
    }

    public void setVideoAudioTitle(String videoAudioTitle) {
        this.videoAudioTitle = videoAudioTitle;
    }

    public String getVideoThumbnailForFeaturedArea() {
        return videoThumbnailForFeaturedArea;
    }

    public void setVideoThumbnailForFeaturedArea(String videoThumbnailForFeaturedArea) {
        this.videoThumbnailForFeaturedArea = videoThumbnailForFeaturedArea;
    }

    public String getVideoAudioUrl() {
        return videoAudioUrl;
    }

    public void setVideoAudioUrl(String videoAudioUrl) {
        this.videoAudioUrl = videoAudioUrl;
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

    public String getActivities() {
        return activities;
    }

    public void setActivities(String activities) {
        this.activities = activities;
    }

    public String getDailyCupThought() {
        return dailyCupThought;
    }

    public void setDailyCupThought(String dailyCupThought) {
        this.dailyCupThought = dailyCupThought;
    }

    public String getDailyCupThoughtWriter() {
        return dailyCupThoughtWriter;
    }

    public void setDailyCupThoughtWriter(String dailyCupThoughtWriter) {
        this.dailyCupThoughtWriter = dailyCupThoughtWriter;
    }

    public String getDailyCupDate() {
        return dailyCupDate;
    }

    public void setDailyCupDate(String dailyCupDate) {
        this.dailyCupDate = dailyCupDate;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public String getVideoAudioDescription() {
        return videoAudioDescription;
    }

    public void setVideoAudioDescription(String videoAudioDescription) {
        this.videoAudioDescription = videoAudioDescription;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public String getLiveEventTime() {
        return liveEventTime;
    }

    public void setLiveEventTime(String liveEventTime) {
        this.liveEventTime = liveEventTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTimeZoneAbbreviation() {
        return timeZoneAbbreviation;
    }

    public void setTimeZoneAbbreviation(String timeZoneAbbreviation) {
        this.timeZoneAbbreviation = timeZoneAbbreviation;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    /**
     * Named setDeleted here but setIsDeleted in MediaContent. Both write the flag read from the
     * isDeleted key.
     */
    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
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

    public String getMindTalkFilter() {
        return mindTalkFilter;
    }

    public void setMindTalkFilter(String mindTalkFilter) {
        this.mindTalkFilter = mindTalkFilter;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Neither field has an annotation, so Gson fills them only from keys spelled chapterId and
     * headerName. Otherwise they keep 0 and null until their setters are called.
     */
    private int chapterId;
    private String headerName;


    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getHeaderName() {
        return headerName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    /**
     * The JSON key is the lower-case teacherwise form while the field uses camel case, the same
     * mapping MediaContent uses.
     */
    @SerializedName("teacherwiseContentIndexNumber")
    private int teacherWiseContentIndexNumber;

    @SerializedName("guidedMeditationIndexNumber")
    private int guidedMeditationIndexNumber;

    @SerializedName("eventIndexNumber")
    private int eventIndexNumber;

    @SerializedName("mindtalkIndexNumber")
    private int mindtalkIndexNumber;

    /**
     * A plain count from the JSON, 0 when absent. Nothing in this class derives or updates it.
     */
    @SerializedName("popularityCount")
    private int popularityCount;

    /**
     * False when the key is missing, so an item without the flag reads the same as one explicitly
     * marked false.
     */
    @SerializedName("isChallenges")
    private boolean isChallenges;


    public int getTeacherWiseContentIndexNumber() {
        return teacherWiseContentIndexNumber;
    }

    public void setTeacherWiseContentIndexNumber(int teacherWiseContentIndexNumber) {
        this.teacherWiseContentIndexNumber = teacherWiseContentIndexNumber;
    }

    public int getGuidedMeditationIndexNumber() {
        return guidedMeditationIndexNumber;
    }

    public void setGuidedMeditationIndexNumber(int guidedMeditationIndexNumber) {
        this.guidedMeditationIndexNumber = guidedMeditationIndexNumber;
    }

    public int getEventIndexNumber() {
        return eventIndexNumber;
    }

    public void setEventIndexNumber(int eventIndexNumber) {
        this.eventIndexNumber = eventIndexNumber;
    }

    public int getMindtalkIndexNumber() {
        return mindtalkIndexNumber;
    }

    public void setMindtalkIndexNumber(int mindtalkIndexNumber) {
        this.mindtalkIndexNumber = mindtalkIndexNumber;
    }

    public int getPopularityCount() {
        return popularityCount;
    }

    public void setPopularityCount(int popularityCount) {
        this.popularityCount = popularityCount;
    }

    public boolean isChallenges() {
        return isChallenges;
    }

    public void setChallenges(boolean challenges) {
        isChallenges = challenges;
    }
}
