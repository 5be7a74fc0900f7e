/*
 * Parses one sample mindworkData reply with plain Gson, needing no Android runtime, and checks
 * that each list in User reaches its getter. This includes nested filters, teachers inside
 * contents and the contents of each chapter type.
 */
package com.elbenia.mindworks.vos;

import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.*;

public class ResponseDataTest {

    @Test
    public void mindworkDataIsReadWithChaptersAndContents() {
        // The keys are the wire names, while the getters have other names, so this sample fixes
        // which serialized names the fields must keep.
        String json = "{'status':'success','message':'ok','user':{'isSubscribedUser':true,"
                + "'teachersModels':[{'id':9,'firstName':'Ann','lastName':'Lee'}],"
                + "'mindtalkCustomFilters':[{'id':4,'filterName':'Sleep','mindTalkIndexNo':1}],"
                + "'dailyCups':[{'id':1,'activities':'DailyCup'}],"
                + "'mindTalks':[{'id':3,'mindtalkCustomFilters':[{'id':4}]}],"
                + "'guidedMeditationChapterModels':[{'id':2,'guidedMeditationContentCont':1,'guidedMeditationContents':[{'id':6,'teacher':{'id':9}}]}],"
                + "'courseChapterModels':[{'id':7,'courseContents':[{'id':8}]}],"
                + "'eventChapterModels':[{'id':5,'eventContentCont':1,'eventContents':[{'id':10}]},{'id':11}],"
                + "'mindTalk':{'id':3},'liveEvent':{'id':10}}}";
        // As in the other tests, single quotes are swapped for double quotes, so no value may
        // contain an apostrophe.
        ResponseData data = new Gson().fromJson(json.replace('\'', '"'), ResponseData.class);
        assertEquals("success", data.getStatus());
        User user = data.getUser();
        assertTrue(user.isSubscribedUser());
        assertEquals("Lee", user.getListTeachers().get(0).getLastName());
        assertEquals("Sleep", user.getListMindTalkFilters().get(0).getFilterName());
        assertEquals(1, user.getListDailyCups().get(0).getId());
        assertEquals(4, user.getListMindTalks().get(0).getListMindtalkContentFilter().get(0).getFilterId());
        GuidedMeditationChapter guided = user.getListGuidedMeditationChapter().get(0);
        assertEquals(1, guided.getGuidedMeditationContentCount());
        assertEquals(9, guided.getListGuidedMeditationContents().get(0).getTeacher().getTeacherId());
        assertEquals(8, user.getListCoursesAndClassesEvents().get(0).getCourseContents().get(0).getId());
        assertEquals(10, user.getListLiveEventsChapters().get(0).getListEventContents().get(0).getId());
        // The second event chapter has no eventContents key, yet its list must read back empty
        // rather than null.
        assertTrue(user.getListLiveEventsChapters().get(1).getListEventContents().isEmpty());
        assertEquals(3, user.getMindTalk().getId());
        assertEquals(10, user.getLiveEvent().getId());
    }
}
