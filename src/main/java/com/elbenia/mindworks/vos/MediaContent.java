/*
 * Holds one media content item as Gson reads it from a JSON object. Each annotated field is filled
 * from the key named in its @SerializedName, and unannotated fields are matched by their Java
 * name. The getters and setters only read and write these fields, with no checks or conversion, so
 * timestamps, durations and file sizes stay as the server's strings. Nested objects (teacher, live
 * event, mind talk, custom filters) are parsed by Gson into their own types. Fields with no JSON
 * key keep their defaults until a setter changes them.
 */
package com.elbenia.mindworks.vos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elbenia.mindworks.volley.LiveEvent;
import com.elbenia.mindworks.volley.MindTalk;

import java.util.ArrayList;

/**
 * When a key is missing from the JSON, int fields stay 0, boolean fields stay false and object
 * fields stay null, so a 0 index number or a false flag can mean either a real value or an absent
 * key.
 */
public class MediaContent {
    @SerializedName("isFeatured")
    private boolean isFeatured;
    @SerializedName("isMembership")
    private boolean isMembership;
    /**
     * The Java name differs from the JSON key videoThumbnailForFeaturedArea; only the annotation
     * string decides which key fills it, so renaming the field is harmless while changing the
     * string stops it being filled.
     */
    @SerializedName("videoThumbnailForFeaturedArea")
    private String videoThumbnailForFeatured;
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
    @SerializedName("fileSize")
    private String fileSize;
    @SerializedName("id")
    private int id;
    @SerializedName("isDeleted")
    private boolean isDeleted;
    @SerializedName("isLocked")
    private boolean isLocked;
    @SerializedName("liveEventTime")
    private String liveEventTime;
    @SerializedName("mindTalkFilter")
    private String mindTalkFilter;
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
     * Starts as an empty string rather than null: Gson builds this class through its implicit
     * no-arg constructor, so when the JSON has no videoAudioUrl key, getVideoAudioUrl returns ""
     * instead of null.
     */
    @SerializedName("videoAudioUrl")
    private String videoAudioUrl = "";


    @SerializedName("videoThumbnail")
    private String videoThumbnail;


    @Expose
    @SerializedName("FilterId")
    private int FilterId;


    @SerializedName("guidedMeditationIndexNumber")
    private int guidedMeditationIndexNumber;

    @SerializedName("eventIndexNumber")
    private int eventIndexNumber;

    @SerializedName("mindtalkIndexNumber")
    private int mindtalkIndexNumber;

    @SerializedName("popularityCount")
    private int popularityCount;
    /**
     * The JSON key is spelled teacherwise in lower case while the field uses camel case; the
     * annotation keeps the two linked.
     */
    @SerializedName("teacherwiseContentIndexNumber")
    private int teacherWiseContentIndexNumber;

    @SerializedName("teacher")
    private Teacher teacher;

    @SerializedName("isChallenges")
    private boolean isChallenges;

    public boolean isMembership() {
        return isMembership;
    }

    public void setIsMembership(boolean isMembership) {
        this.isMembership = isMembership;
    }

    public boolean isFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(boolean isFeatured) {
        this.isFeatured = isFeatured;
    }

    /**
     * Public as well as having accessors, so code can read or replace it directly. It stays null
     * unless the JSON carries a liveEvent object, which Gson parses into LiveEvent.
     */
    @SerializedName("liveEvent")
    public LiveEvent liveEvent = null;

    /**
     * Like liveEvent, this is public, and it is null unless the JSON has a mindTalk object to
     * parse into MindTalk.
     */
    @SerializedName("mindTalk")
    public MindTalk mindTalk = null;

    public LiveEvent getLiveEvent() {
        return liveEvent;
    }

    public void setLiveEvent(LiveEvent liveEvent) {
        this.liveEvent = liveEvent;
    }

    public MindTalk getMindTalk() {
        return mindTalk;
    }

    public void setMindTalk(MindTalk mindTalk) {
        this.mindTalk = mindTalk;
    }

    public int getEventIndexNumber() {
        return eventIndexNumber;
    }

    public void setEventIndexNumber(int eventIndexNumber) {
        this.eventIndexNumber = eventIndexNumber;
    }

    public boolean isChallenges() {
        return isChallenges;
    }

    public void setChallenges(boolean challenges) {
        isChallenges = challenges;
    }

    public int getFilterId() {
        return FilterId;
    }

    public void setFilterId(int filterId) {
        FilterId = filterId;
    }

    public int getGuidedMeditationIndexNumber() {
        return guidedMeditationIndexNumber;
    }

    public void setGuidedMeditationIndexNumber(int guidedMeditationIndexNumber) {
        this.guidedMeditationIndexNumber = guidedMeditationIndexNumber;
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

    public int getTeacherWiseContentIndexNumber() {
        return teacherWiseContentIndexNumber;
    }

    public void setTeacherWiseContentIndexNumber(int teacherWiseContentIndexNumber) {
        this.teacherWiseContentIndexNumber = teacherWiseContentIndexNumber;
    }


    public int getCustomFilterId() {
        return customFilterId;
    }

    public void setCustomFilterId(int customFilterId) {
        this.customFilterId = customFilterId;
    }

    /**
     * The single filter and the list below come from different keys, mindtalkCustomFilter and
     * mindtalkCustomFilters, and either is null when its key is absent.
     */
    @SerializedName("mindtalkCustomFilter")
    private MindtalkFilter mindtalkCustomFilter;
    private int customFilterId;

    @SerializedName("mindtalkCustomFilters")
    private ArrayList<MindtalkFilter> listMindtalkContentFilter;

    /**
     * No annotation: it is null after parsing unless the JSON has a headerName key or
     * setHeaderName is called.
     */
    private String headerName;

    public MindtalkFilter getMindtalkCustomFilter() {
        return mindtalkCustomFilter;
    }

    public void setMindtalkCustomFilter(MindtalkFilter mindtalkCustomFilter) {
        this.mindtalkCustomFilter = mindtalkCustomFilter;
    }

    public String getHeaderName() {
        return headerName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public String getActivities() {
        return activities;
    }

    public void setActivities(String activities) {
        this.activities = activities;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getDailyCupDate() {
        return dailyCupDate;
    }

    public void setDailyCupDate(String dailyCupDate) {
        this.dailyCupDate = dailyCupDate;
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

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public String getLiveEventTime() {
        return liveEventTime;
    }

    public void setLiveEventTime(String liveEventTime) {
        this.liveEventTime = liveEventTime;
    }

    public String getMindTalkFilter() {
        return mindTalkFilter;
    }

    public void setMindTalkFilter(String mindTalkFilter) {
        this.mindTalkFilter = mindTalkFilter;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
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

    public String getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getVideoAudioDescription() {
        return videoAudioDescription;
    }

    public void setVideoAudioDescription(String videoAudioDescription) {
        this.videoAudioDescription = videoAudioDescription;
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

    /**
     * Unannotated like headerName, so it is 0 unless a chapterId key is present or setChapterId is
     * used.
     */
    private int chapterId;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object's list.
     */
    public ArrayList<MindtalkFilter> getListMindtalkContentFilter() {
        return listMindtalkContentFilter;
    }

    /**
     * Reads the same field as getListMindtalkContentFilter, so both getters return one shared
     * list, and a change made through either, or through the setter, shows through both.
     */
    public ArrayList<MindtalkFilter> getListCoursesAndClassesEvents() {
        return listMindtalkContentFilter;
    }


    /**
     * Keeps the given reference, so later changes to the caller's list are visible here.
     */
    public void setListMindtalkContentFilter(ArrayList<MindtalkFilter> listMindtalkContentFilter) {
        this.listMindtalkContentFilter = listMindtalkContentFilter;
    }

    @SerializedName("isForever")
    @Expose
    private boolean isForever;

    public boolean isForever() {
        return isForever;
    }

    public void setForever(boolean forever) {
        isForever = forever;
    }

    public String getVideoThumbnailForFeatured() {
        return videoThumbnailForFeatured;
    }

    public void setVideoThumbnailForFeatured(String videoThumbnailForFeatured) {
        this.videoThumbnailForFeatured = videoThumbnailForFeatured;
    }

    /**
     * Package-private, so classes in the vos package can read and write it directly as well as
     * through the accessors. Having no annotation, Gson maps it only from a key named
     * mediaContentPosition.
     */
    int mediaContentPosition;

    public int getMediaContentPosition() {
        return mediaContentPosition;
    }

    public void setMediaContentPosition(int mediaContentPosition) {
        this.mediaContentPosition = mediaContentPosition;
    }
}
