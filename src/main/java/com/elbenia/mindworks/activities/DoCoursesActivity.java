package com.elbenia.mindworks.activities;

/**
 * The content screen as opened from a course's contents (CourseContentAdapter); it shows and plays
 * a content as DoMeditationActivity does, whose bindings ButterKnife finds through the superclass.
 */
public class DoCoursesActivity extends DoMeditationActivity {
}
