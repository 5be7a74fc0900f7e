/*
 * Carries a meditation summary parsed by Gson from JSON: weekly attendance counts per activity,
 * session and day totals, a total time kept as the server's string, and one live event and one
 * mind talk entry. The two entries use MediaContent's own field mapping, so they expose the same
 * getters as any other content item. The accessors only read and write the fields.
 */
package com.elbenia.mindworks.vos;

import com.google.gson.annotations.SerializedName;

public class MeditationSummary {


    @SerializedName("dailyCupWeekAttendance")
    private int dailyCupWeekAttendance;

    @SerializedName("goSoloWeekAttendance")
    private int goSoloWeekAttendance;

    /**
     * The JSON key in the annotation is spelled differently from the field name. Gson matches only
     * the annotation string, so it must stay exactly as the server sends it.
     */
    @SerializedName("guidedMeditaionWeekAttendance")
    private int guidedMeditationWeekAttendance;

    /**
     * Same key as in MediaContent, but here it is parsed as a whole MediaContent rather than a
     * LiveEvent. It is null when absent.
     */
    @SerializedName("liveEvent")
    private MediaContent liveEvent;

    @SerializedName("mindTalk")
    private MediaContent mindTalk;

    @SerializedName("noOfSessions")
    private int noOfSessions;

    @SerializedName("noOfTotalDays")
    private int noOfTotalDays;

    /**
     * Kept as an unparsed string. Any arithmetic on total time needs its own parsing by the
     * caller.
     */
    @SerializedName("totalTime")
    private String totalTime;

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

    public MediaContent getLiveEvent() {
        return liveEvent;
    }

    public void setLiveEvent(MediaContent liveEvent) {
        this.liveEvent = liveEvent;
    }

    public MediaContent getMindTalk() {
        return mindTalk;
    }

    public void setMindTalk(MediaContent mindTalk) {
        this.mindTalk = mindTalk;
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

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }
}
