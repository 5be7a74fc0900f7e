/*
 * Holds one user record as Gson reads it from and writes it to JSON: each @SerializedName ties a
 * JSON key to a field, and the accessors only read or replace those fields, with no checks or
 * conversions. It carries account details, nested content lists, attendance counters and update
 * flags. Several accessor pairs share one field, so a value set through one name is read back
 * through the other. Implementing Serializable also lets the whole object pass through Java
 * serialization.
 */
package com.elbenia.mindworks.vos;

import com.google.gson.annotations.SerializedName;
import com.elbenia.mindworks.volley.LiveEvent;
import com.elbenia.mindworks.volley.MindTalk;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization needs every non-transient field's runtime value to be serializable, so each
 * element type held in these lists must be too, or writing a User throws NotSerializableException.
 */
public class User  implements Serializable {



    @SerializedName("userType")
    String userType;

    @SerializedName("authToken")
    String authToken;

    @SerializedName("emailId")
    String emailId;

    @SerializedName("id")
    int id;

    @SerializedName("name")
    String name;

    /**
     * Neither transient nor excluded, so it travels with the object in both Gson output and Java
     * serialization.
     */
    @SerializedName("password")
    String password;

    /**
     * The initializer runs when Gson builds the object through the implicit no-argument
     * constructor, so a payload without this key leaves "" rather than null.
     */
    @SerializedName("showAppReview")
    public String showAppReview = "";

    public String getShowAppReview() {
        return showAppReview;
    }

    public void setShowAppReview(String showAppReview) {
        this.showAppReview = showAppReview;
    }

    public int getCourseWeekAttendance() {
        return courseWeekAttendance;
    }

    public void setCourseWeekAttendance(int courseWeekAttendance) {
        this.courseWeekAttendance = courseWeekAttendance;
    }

    public String getHeaderName() {

        return headerName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    @SerializedName("isAddedToMailchimpList")
    boolean isAddedToMailchimpList;

    /**
     * Kept as a String, not a boolean, so callers compare text rather than test a flag.
     */
    @SerializedName("isVerifiedUser")
    String isVerifiedUser;

    /**
     * The JSON key and the field name differ; the payload must use the key. Both
     * setListClassesAndCourses and setListCoursesAndClassesEvents write this field.
     */
    @SerializedName("courseChapterModels")
    private ArrayList<CourseChapter> listClassesAndCourses;

    @SerializedName("createdAt")
    String createdAt;

    @SerializedName("updatedAt")
    String updatedAt;

    @SerializedName("meditationSummary")
    private MeditationSummary meditationSummary ;

    /**
     * Read by getListLiveEventsChapter and getListLiveEventsChapters, and written by
     * setListLiveEventsChapter and setListLiveEvents, all on this one field.
     */
    @SerializedName("eventChapterModels")
    private ArrayList<EventChapter> listLiveEventsChapter;

    @SerializedName("dailyCups")
    private ArrayList<MediaContent> listDailyCups;

    @SerializedName("guidedMeditationChapterModels")
    private ArrayList<GuidedMeditationChapter> listGuidedMeditationChapter;

    /**
     * Same element type as the daily cups list, so both lists hold MediaContent items and differ
     * only by which JSON key fills them.
     */
    @SerializedName("mindTalks")
    private ArrayList<MediaContent> listMindTalks ;

    @SerializedName("teachersModels")
    private ArrayList<Teacher > listTeachers;

    /**
     * Primitive flags and counters default to false or 0 when their key is absent, so a missing
     * value cannot be told apart from an explicit false or 0.
     */
    @SerializedName("isSubscribedUser")
    private boolean isSubscribedUser;

    /**
     * Has two setters, setUpdatedAnyRecord and setIsUpdatedAnyRecord, that both write this field.
     */
    @SerializedName("isUpdatedAnyRecord")
    private boolean isUpdatedAnyRecord;

    /**
     * Kept as raw text; nothing here parses it into a date.
     */
    @SerializedName("latestUpdatedDateTime")
    private String latestUpdatedDateTime;

    @SerializedName("noOfSessions")
    private int noOfSessions ;

    @SerializedName("dailyCupWeekAttendance")
    private int dailyCupWeekAttendance ;

    @SerializedName("courseWeekAttendance")
    private int courseWeekAttendance ;

    @SerializedName("goSoloWeekAttendance")
    private int goSoloWeekAttendance ;

    /**
     * The JSON key is spelled differently from the field; renaming the key would stop Gson from
     * filling this counter.
     */
    @SerializedName("guidedMeditaionWeekAttendance")
    private int guidedMeditationWeekAttendance ;

    @SerializedName("noOfTotalDays")
    private int noOfTotalDays ;

    @SerializedName("userVersion")
    int userVersion;

    @SerializedName("mindtalkCustomFilters")
    private ArrayList<MindtalkFilter> listMindTalkFilters;

    private String headerName;

    @SerializedName("totalTime")
    private String totalTime;

    public int getUserVersion() {
        return userVersion;
    }

    public void setUserVersion(int userVersion) {
        this.userVersion = userVersion;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * List getters hand back the stored reference itself, so a caller that adds or removes items
     * changes this User; the result is null when the JSON carried no such key.
     */
    public ArrayList<EventChapter> getListLiveEventsChapter() {
        return listLiveEventsChapter;
    }

    public void setListLiveEventsChapter(ArrayList<EventChapter> listLiveEventsChapter) {
        this.listLiveEventsChapter = listLiveEventsChapter;
    }

    public ArrayList<CourseChapter> getListClassesAndCourses() {
        return listClassesAndCourses;
    }

    public void setListClassesAndCourses(ArrayList<CourseChapter> listClassesAndCourses) {
        this.listClassesAndCourses = listClassesAndCourses;
    }

    public boolean isSubscribedUser() {
        return isSubscribedUser;
    }

    public void setSubscribedUser(boolean subscribedUser) {
        isSubscribedUser = subscribedUser;
    }

    /**
     * Same effect as setIsUpdatedAnyRecord; either name may be used.
     */
    public void setUpdatedAnyRecord(boolean updatedAnyRecord) {
        isUpdatedAnyRecord = updatedAnyRecord;
    }

    public ArrayList<MindtalkFilter> getListMindTalkFilters() {
        return listMindTalkFilters;
    }

    public void setListMindTalkFilters(ArrayList<MindtalkFilter> listMindTalkFilters) {
        this.listMindTalkFilters = listMindTalkFilters;
    }

    public int getDailyCupWeekAttendance() {
        return dailyCupWeekAttendance;
    }

    public void setDailyCupWeekAttendance(int dailyCupWeekAttendance) {
        this.dailyCupWeekAttendance = dailyCupWeekAttendance;
    }

    public int getGoSoloWeekAttendance() {
        return goSoloWeekAttendance;
    }

    public void setGoSoloWeekAttendance(int goSoloWeekAttendance) {
        this.goSoloWeekAttendance = goSoloWeekAttendance;
    }

    public int getGuidedMeditationWeekAttendance() {
        return guidedMeditationWeekAttendance;
    }

    public void setGuidedMeditationWeekAttendance(int guidedMeditationWeekAttendance) {
        this.guidedMeditationWeekAttendance = guidedMeditationWeekAttendance;
    }

    public int getNoOfSessions() {
        return noOfSessions;
    }

    public void setNoOfSessions(int noOfSessions) {
        this.noOfSessions = noOfSessions;
    }

    public int getNoOfTotalDays() {
        return noOfTotalDays;
    }

    public void setNoOfTotalDays(int noOfTotalDays) {
        this.noOfTotalDays = noOfTotalDays;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public boolean isUpdatedAnyRecord() {
        return isUpdatedAnyRecord;
    }

    public void setIsUpdatedAnyRecord(boolean isUpdatedAnyRecord) {
        this.isUpdatedAnyRecord = isUpdatedAnyRecord;
    }

    public String getLatestUpdatedDateTime() {
        return latestUpdatedDateTime;
    }

    public void setLatestUpdatedDateTime(String latestUpdatedDateTime) {
        this.latestUpdatedDateTime = latestUpdatedDateTime;
    }

    public ArrayList<MediaContent> getListDailyCups() {
        return listDailyCups;
    }

    public void setListDailyCups(ArrayList<MediaContent> listDailyCups) {
        this.listDailyCups = listDailyCups;
    }

    public ArrayList<GuidedMeditationChapter> getListGuidedMeditationChapter() {
        return listGuidedMeditationChapter;
    }

    public void setListGuidedMeditationChapter(ArrayList<GuidedMeditationChapter> listGuidedMeditationChapter) {
        this.listGuidedMeditationChapter = listGuidedMeditationChapter;
    }

    /**
     * Returns the same list object as getListLiveEventsChapter.
     */
    public ArrayList<EventChapter>  getListLiveEventsChapters() {
        return listLiveEventsChapter;
    }

    /**
     * Returns the same list object as getListClassesAndCourses.
     */
    public ArrayList<CourseChapter>  getListCoursesAndClassesEvents() {
        return listClassesAndCourses;
    }

    /**
     * Replaces the list that getListClassesAndCourses also returns.
     */
    public void setListCoursesAndClassesEvents(ArrayList<CourseChapter> listClassesAndCourses) {
        this.listClassesAndCourses = listClassesAndCourses;
    }

    /**
     * Replaces the list that both live-event chapter getters return.
     */
    public void setListLiveEvents(ArrayList<EventChapter> listLiveEventsChapter) {
        this.listLiveEventsChapter = listLiveEventsChapter;
    }


    public ArrayList<MediaContent> getListMindTalks() {
        return listMindTalks;
    }

    public void setListMindTalks(ArrayList<MediaContent> listMindTalks) {
        this.listMindTalks = listMindTalks;
    }

    public ArrayList<Teacher> getListTeachers() {
        return listTeachers;
    }

    public void setListTeachers(ArrayList<Teacher> listTeachers) {
        this.listTeachers = listTeachers;
    }

    public MeditationSummary getMeditationSummary() {
        return meditationSummary;
    }

    public void setMeditationSummary(MeditationSummary meditationSummary) {
        this.meditationSummary = meditationSummary;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Public as well as wrapped by accessors, so it can be changed directly without going through
     * setMindTalk.
     */
    @SerializedName("mindTalk")
    public MindTalk mindTalk;

    public LiveEvent getLiveEvent() {
        return liveEvent;
    }

    public void setLiveEvent(LiveEvent liveEvent) {
        this.liveEvent = liveEvent;
    }

    /**
     * Declared after its accessors; Java resolves fields by name, and Gson matches the key, so
     * field order has no effect.
     */
    @SerializedName("liveEvent")
    public LiveEvent liveEvent;

    public MindTalk getMindTalk() {
        return mindTalk;
    }

    public void setMindTalk(MindTalk mindTalk) {
        this.mindTalk = mindTalk;
    }


    /**
     * Returns the raw text from the JSON, which is null if the key was absent, since this field
     * has no initializer.
     */
    public String getIsVerifiedUser() {
        return isVerifiedUser;
    }

    public void setIsVerifiedUser(String isVerifiedUser) {
        this.isVerifiedUser = isVerifiedUser;
    }

    public boolean isAddedToMailchimpList() {
        return isAddedToMailchimpList;
    }

    public void setAddedToMailchimpList(boolean addedToMailchimpList) {
        isAddedToMailchimpList = addedToMailchimpList;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }


}
