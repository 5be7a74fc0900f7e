/*
 * Reads and writes the app's local SQLite catalog of teachers, chapters, media content, Mindtalk
 * filters and offline play statistics. open() must run first, because every method reads the
 * database field that only open() sets. Insert methods copy value-object getters into
 * ContentValues rows. Get methods walk a cursor and copy the columns back into new value objects.
 * Media-content reads call getTeacher and getMindtalkContentFiltersList for each row, so teachers
 * and filters are joined in Java by id rather than in SQL. Most methods wrap any failure in a
 * RuntimeException, but insertMediaContent, getSavedMediaContents, getContentIdIfExists and
 * getPopularityCount print the error and carry on.
 */
package com.elbenia.mindworks.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.vos.CourseChapter;
import com.elbenia.mindworks.vos.CourseContent;
import com.elbenia.mindworks.vos.EventChapter;
import com.elbenia.mindworks.vos.GuidedMeditationChapter;
import com.elbenia.mindworks.vos.MediaContent;
import com.elbenia.mindworks.vos.MindtalkFilter;
import com.elbenia.mindworks.vos.Teacher;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataSource {
	private static final String TAG = "DataSource";
	// Database fields
	public SQLiteDatabase database;
	/**
	 * Creates and opens the database for open(). close() goes through this handler and does not
	 * reset the database field.
	 */
	public DatabaseHandler dbHandler;

	/**
	 * Only builds the handler; no database is opened until open() is called.
	 */
	public DataSource(Context context) {
		dbHandler = new DatabaseHandler(context);
	}

	/**
	 * Must be called before any insert, query, update or delete here. Each of those dereferences
	 * the database field, which is null until this runs.
	 */
	public void open() throws SQLException {
		database = dbHandler.getWritableDatabase();
	}

	public void close() {
		dbHandler.close();
	}

	/*** INSERT OPERATIONS ***/
	public void insertOfflineStats(String totalTime, int contentId) {
		// Stores one play-time row per call; a repeated contentId adds another row rather than
		// replacing the earlier one. TotalTime is kept as text, and getOfflineStats later prefixes
		// it with "00:".
		try {
			ContentValues cv = new ContentValues();
			cv.put("ContentId", contentId);
			cv.put("TotalTime", totalTime);
			// SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing,
			// so the logged rowId is the only trace of it; the catch wraps other exceptions, such
			// as a null database when open() was skipped.
			long rowId = database.insert("offline_stats",
					null, cv);
			Log.i(TAG, "insertOfflineStatus rowId:" + rowId);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void insertTeacher(Teacher teacher) {
		try {
			ContentValues cv = new ContentValues();
			cv.put("TeacherId", teacher.getTeacherId());
			cv.put("CreatedAt", teacher.getCreatedAt());
			cv.put("UpdatedAt", teacher.getUpdatedAt());
			cv.put("ProfilePic", teacher.getProfilePic());
			cv.put("ProfilePicThumbnail",
					teacher.getProfilePicThumbnail());
			cv.put("ShortBio", teacher.getShortBio());
			// First and last names are joined with one space, and a null part becomes an empty
			// string. For example, first "Ana" and last null store "Ana ". getTeacher and
			// getTeachersList split this text back on spaces.
			cv.put("TeacherName", (teacher.getFirstName() != null ? teacher
					.getFirstName() : "")
					+ " "
					+ (teacher.getLastName() != null ? teacher.getLastName()
							: ""));
			// getTeachersList sorts teachers by this column.
			cv.put("IndexNumber", teacher.getIndexNumber());
			long rowId = database.insert("teachers", null,
					cv);
			Log.i(TAG, "insertTeacher rowId:" + rowId);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void insertMediaContent(MediaContent mc) {
		try {
			ContentValues cv = new ContentValues();
			cv.put("Activities", mc.getActivities());
			cv.put("CreatedAt", mc.getCreatedAt());
			cv.put("UpdatedAt", mc.getUpdatedAt());
			cv.put("ContentId", mc.getId());
			cv.put("ContentType", mc.getContentType());
			cv.put("DailyCupDate", mc.getDailyCupDate());
			cv.put("DailyCupThought", mc.getDailyCupThought());
			cv.put("DailyCupThoughtWriter",
					mc.getDailyCupThoughtWriter());
			cv.put("FileSize", mc.getFileSize());
			// Booleans are stored as 1 or 0; getSavedMediaContents and getVideosUrl turn them back
			// into booleans by testing for 1.
			cv.put("IsLocked", mc.isLocked() ? 1 : 0);
			cv.put("LiveEventTime", mc.getLiveEventTime());
			cv.put("MindTalkFilter", mc.getMindTalkFilter());
			cv.put("TimeZone", mc.getTimeZone());
			cv.put("TimeZoneAbbreviation",
					mc.getTimeZoneAbbreviation());
			cv.put("TotalDuration", mc.getTotalDuration());
			cv.put("VideoAudioDescription",
					mc.getVideoAudioDescription());
			cv.put("VideoAudioTitle", mc.getVideoAudioTitle());
			cv.put("VideoAudioUrl", mc.getVideoAudioUrl());
			cv.put("VideoThumbnailUrl", mc.getVideoThumbnail());

			// Filter rows go into mindtalk_content_filters, keyed by this content's id, before the
			// content row itself is inserted. If the content insert then fails, these filter rows
			// stay in the table.
			if (mc.getListMindtalkContentFilter() != null) {
				for (MindtalkFilter mf : mc.getListMindtalkContentFilter()) {
					insertMindtalkContentFilter(mc.getId(), mf);
				}
			}

			cv.put("ChapterId", mc.getChapterId());
			// mc.getTeacher() must not be null. A NullPointerException here lands in the catch
			// below, so the content row is not written even though its filter rows already were.
			cv.put("TeacherId", mc.getTeacher().getTeacherId());
			Log.i(TAG, "MindtalkIndexNumber: " + mc.getMindtalkIndexNumber());
			cv.put("MindtalkIndexNumber",
					mc.getMindtalkIndexNumber());
			cv.put("GuidedMeditationIndexNumber",
					mc.getGuidedMeditationIndexNumber());
			cv.put("eventIndexNumber",
					mc.getEventIndexNumber());
			cv.put("TeacherWiseIndexNumber",
					mc.getTeacherWiseContentIndexNumber());
			cv.put("PopularityCount",
					mc.getPopularityCount());
			cv.put("VideoThumbnailForFeatured",
					mc.getVideoThumbnailForFeatured());
			cv.put("IsFeatured", mc.isFeatured() ? 1 : 0);
			cv.put("IsForever", mc.isForever() ? 1 : 0);
			cv.put("isMembership", mc.isMembership() ? 1 : 0);
			cv.put("isChallenges", mc.isChallenges() ? 1 : 0);
			long rowId = database.insert(
					"mindworks_content", null, cv);
			Log.i(TAG, "insertMediaContent rowId: " + rowId);
		} catch (Exception e) {
			// Unlike the other inserts, failures are only printed, so the caller keeps going with
			// no sign that the row is missing.
			e.printStackTrace();
		}
	}

	/**
	 * Writes to the global filter list, which is not tied to any content; getMindtalkFiltersList
	 * reads it back.
	 */
	public void insertMindtalkFilter(MindtalkFilter mf) {
		try {
			ContentValues cv = new ContentValues();
			cv.put("FilterId", mf.getFilterId());
			cv.put("FilterName", mf.getFilterName());
			cv.put("mindTalkIndexNo", mf.getMindTalkIndexNo());

			long rowId = database.insert(
					"mindtalk_filters", null, cv);
			Log.i(TAG, "insertMindtalkFilter rowId:" + rowId);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Writes a per-content copy of a filter, linked by contentId; getMindtalkContentFiltersList
	 * reads these rows for one content.
	 */
	public void insertMindtalkContentFilter(int contentId, MindtalkFilter mf) {
		try {
			ContentValues cv = new ContentValues();
			cv.put("FilterId", mf.getFilterId());
			cv.put("FilterName", mf.getFilterName());
			cv.put("ContentId", contentId);
			cv.put("mindTalkIndexNo", mf.getMindTalkIndexNo());

			long rowId = database.insert(
					"mindtalk_content_filters", null, cv);
			Log.i(TAG, "insertMindtalkContentFilter rowId:" + rowId);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * getGuidedMeditationList orders rows by the IndexNumber written here.
	 */
	public void insertMeditationChapter(GuidedMeditationChapter mc) {
		try {
			ContentValues cv = new ContentValues();
			cv.put("ChapterId", mc.getId());
			cv.put("CreatedAt", mc.getCreatedAt());
			cv.put("UpdatedAt", mc.getUpdatedAt());
			cv.put("ChapterName", mc.getChapterName());
			cv.put("IndexNumber", mc.getIndexNumber());
			cv.put("GuidedMeditationContentCount",
					mc.getGuidedMeditationContentCount());

			long rowId = database.insert("guided_meditation", null,
					cv);
			Log.i(TAG, "insertMeditationChapter rowId:" + rowId);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public void insertClassesAndCourseChapter(CourseChapter mc) {
		try {
			ContentValues cv = new ContentValues();
			cv.put("ChapterId", mc.getId());
			cv.put("CreatedAt", mc.getCreatedAt());
			cv.put("UpdatedAt", mc.getUpdatedAt());
			cv.put("ChapterName", mc.getChapterName());
			// The chapter's index goes into CourseIndexNumber, and getCourseChapter both sorts by
			// that column and reads it back into setIndexNumber.
			cv.put("CourseIndexNumber", mc.getIndexNumber());
			// The count is stored under the column name GuidedMeditationContentCount, which
			// getCourseChapter reads back into setGuidedMeditationContentCont.
			cv.put("GuidedMeditationContentCount",
					mc.getGuidedMeditationContentCont());

			long rowId = database.insert("classes_courses", null,
					cv);
			Log.i(TAG, "insertMeditationChapter rowId:" + rowId);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/*** GET OPERATIONS ***/
	public ArrayList<MediaContent> getSavedMediaContents(String table,
			String selection, String orderBy, String... selectionArgs) {
		// Returns one MediaContent per matching row, with its teacher and filter list filled in.
		// Errors are swallowed, so a failure can return a partial or empty list.
		Log.i(TAG, "selection: " + selection);
		ArrayList<MediaContent> listMediaContents = new ArrayList<MediaContent>();
		Cursor c = null;
		try {
			// Placeholders in selection are bound from the varargs. For example, a selection of
			// "ChapterId=?" with the argument "5" matches chapter 5. A null selection returns
			// every row, and a null orderBy leaves the order to SQLite.
			c = database.query(table, null, selection, selectionArgs, null,
					null, orderBy);
			if (c != null) {
				while (c.moveToNext()) {
					MediaContent mc = new MediaContent();
					// A column missing from the table gives getColumnIndex a result of -1, and
					// reading that index throws. The exception ends the loop, and the rows read so
					// far are returned.
					int contentId = c.getInt(c
							.getColumnIndex("ContentId"));
					mc.setId(contentId);

					mc.setActivities(c.getString(c
							.getColumnIndex("Activities")));
					mc.setDailyCupThought(c.getString(c
							.getColumnIndex("DailyCupThought")));
					mc.setDailyCupThoughtWriter(c
							.getString(c
									.getColumnIndex("DailyCupThoughtWriter")));
					mc.setContentType(c.getString(c
							.getColumnIndex("ContentType")));
					mc.setCreatedAt(c.getString(c
							.getColumnIndex("CreatedAt")));

					mc.setLiveEventTime(c.getString(c
							.getColumnIndex("LiveEventTime")));

					mc.setTimeZoneAbbreviation(c.getString(c
							.getColumnIndex("TimeZoneAbbreviation")));
					mc.setVideoAudioDescription(c.getString(c
							.getColumnIndex("VideoAudioDescription")));
					mc.setVideoAudioTitle(c.getString(c
							.getColumnIndex("VideoAudioTitle")));
					// Stored URL columns pass through MWUtil.prepareUrl before they are set; the
					// other text columns are set exactly as stored.
					mc.setVideoThumbnail(MWUtil.prepareUrl(c.getString(c
							.getColumnIndex("VideoThumbnailUrl"))));

					mc.setVideoAudioTitle(c.getString(c
							.getColumnIndex("VideoAudioTitle")));
					mc.setVideoAudioUrl(MWUtil.prepareUrl(c.getString(c
							.getColumnIndex("VideoAudioUrl"))));

					mc.setTotalDuration(c.getString(c
							.getColumnIndex("TotalDuration")));
					mc.setFileSize(c.getString(c
							.getColumnIndex("FileSize")));
					mc.setIsLocked(c.getInt(c
							.getColumnIndex("IsLocked")) == 1);

					mc.setMindtalkIndexNumber(c
							.getInt(c
									.getColumnIndex("MindtalkIndexNumber")));
					mc.setGuidedMeditationIndexNumber(c
							.getInt(c
									.getColumnIndex("GuidedMeditationIndexNumber")));
					mc.setEventIndexNumber(c.getInt(c.getColumnIndex("eventIndexNumber")));
					mc.setTeacherWiseContentIndexNumber(c
							.getInt(c
									.getColumnIndex("TeacherWiseIndexNumber")));
					mc.setPopularityCount(c.getInt(c.getColumnIndex("PopularityCount")));
					mc.setIsFeatured(c
							.getInt(c.getColumnIndex("IsFeatured")) == 1);
					mc.setForever(c.getInt(c.getColumnIndex("IsForever")) == 1);
					mc.setChallenges(c.getInt(c.getColumnIndex("isChallenges")) == 1);
					mc.setVideoThumbnailForFeatured(c.getString(c
							.getColumnIndex("VideoThumbnailForFeatured")));
					// Each row runs two more queries, one on teachers and one on
					// mindtalk_content_filters, so n rows cost 2n extra queries. A
					// RuntimeException from getTeacher is caught by this method's catch and stops
					// the loop.
					mc.setTeacher(getTeacher(c.getInt(c
							.getColumnIndex("TeacherId"))));
					mc.setIsMembership((c.getInt(c
							.getColumnIndex("isMembership")) == 1) ? true : false);

					mc.setListMindtalkContentFilter(getMindtalkContentFiltersList(contentId));

					listMediaContents.add(mc);
				}
			}
		} catch (Exception e) {
			// The error is printed, not rethrown, so callers get whatever listMediaContents held
			// when the failure happened.
			e.printStackTrace();
		} finally {
			// The finally block closes the cursor on both success and failure.
			if (c != null) c.close();
		}
		Log.i(TAG, "listMediaContents:" + listMediaContents.size());
		return listMediaContents;
	}

	/**
	 * Never returns null. If no row matches, the result is a Teacher with no fields set. If
	 * several rows match, the last row's values win because the loop overwrites the same object.
	 */
	public Teacher getTeacher(int teacherId) {
		Teacher t = new Teacher();
		try {
			// The int id is placed straight into the SQL text, so no selection arguments are
			// needed.
			String condition = "TeacherId=" + teacherId;
			Cursor c = database.query("teachers", null,
					condition, null, null, null, null);
			if (c != null) {
				while (c.moveToNext()) {
					t.setTeacherId(c.getInt(c
							.getColumnIndex("TeacherId")));

					// Stored as one name; the first word is the first name
					String name = c.getString(c
							.getColumnIndex("TeacherName"));
					String[] names = name.split(" ");
					t.setFirstName(names[0]);
					String lastname = "";
					// The remaining words are rejoined, each followed by a space. For example,
					// "Ana Maria Lee" gives first name "Ana" and last name "Maria Lee " (with a
					// trailing space). A stored "Ana " splits to just ["Ana"], because
					// String.split drops trailing empty strings, so the last name becomes "".
					for (int i = 1; i < names.length; i++) {
						lastname = lastname + names[i] + " ";
					}
					t.setLastName(lastname);

					t.setProfilePic(MWUtil.prepareUrl(c.getString(c
							.getColumnIndex("ProfilePic"))));
					t.setProfilePicThumbnail(MWUtil.prepareUrl(c.getString(c
							.getColumnIndex("ProfilePicThumbnail"))));
					t.setShortBio(c.getString(c
							.getColumnIndex("ShortBio")));
				}
				c.close();
			}
		} catch (Exception e) {
			// Failures are rethrown wrapped. When getSavedMediaContents is the caller, its catch
			// swallows them; when getVideosUrl is the caller, they are wrapped again and
			// propagate.
			throw new RuntimeException(e);
		}
		return t;
	}

	/**
	 * Returns the filters stored for one content by insertMindtalkContentFilter. No orderBy is
	 * given, so SQLite decides the order, and an unknown id gives an empty list.
	 */
	public ArrayList<MindtalkFilter> getMindtalkContentFiltersList(int contentId) {
		ArrayList<MindtalkFilter> listMindtalkFilters = new ArrayList<MindtalkFilter>();

		try {
			String condition = "ContentId=" + contentId;
			Cursor c = database.query(
					"mindtalk_content_filters", null,
					condition, null, null, null, null);
			if (c != null) {
				while (c.moveToNext()) {
					MindtalkFilter mf = new MindtalkFilter();
					mf.setFilterId(c
							.getInt(c.getColumnIndex("FilterId")));
					mf.setFilterName(c.getString(c
							.getColumnIndex("FilterName")));
					mf.setMindTalkIndexNo(c
							.getInt(c
									.getColumnIndex("mindTalkIndexNo")));
					listMindtalkFilters.add(mf);
				}
				c.close();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		Log.i(TAG, "listMindtalkFilters:" + listMindtalkFilters.size());
		return listMindtalkFilters;
	}

	/**
	 * Returns every row of the global filter table, with no filtering or sort order.
	 */
	public ArrayList<MindtalkFilter> getMindtalkFiltersList() {
		ArrayList<MindtalkFilter> listMindtalkFilters = new ArrayList<MindtalkFilter>();

		try {
			Cursor c = database.query("mindtalk_filters",
					null, null, null, null, null, null);
			if (c != null) {
				while (c.moveToNext()) {
					MindtalkFilter mf = new MindtalkFilter();
					mf.setFilterId(c
							.getInt(c.getColumnIndex("FilterId")));
					mf.setFilterName(c.getString(c
							.getColumnIndex("FilterName")));
					mf.setMindTalkIndexNo(c
							.getInt(c
									.getColumnIndex("mindTalkIndexNo")));
					listMindtalkFilters.add(mf);
				}
				c.close();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		Log.i(TAG, "listMindtalkFilters:" + listMindtalkFilters.size());
		return listMindtalkFilters;
	}

	/**
	 * Ordered by IndexNumber ascending. Names are split the same way as in getTeacher, and unlike
	 * getTeacher this also fills in IndexNumber.
	 */
	public ArrayList<Teacher> getTeachersList() {
		ArrayList<Teacher> listTeachers = new ArrayList<Teacher>();
		try {
			Cursor c = database.query("teachers", null,
					null, null, null, null, "IndexNumber");
			if (c != null) {
				while (c.moveToNext()) {
					Teacher t = new Teacher();
					t.setTeacherId(c.getInt(c
							.getColumnIndex("TeacherId")));

					String name = c.getString(c
							.getColumnIndex("TeacherName"));
					String[] names = name.split(" ");
					t.setFirstName(names[0]);
					String lastname = "";
					for (int i = 1; i < names.length; i++) {
						lastname = lastname + names[i] + " ";
					}
					t.setLastName(lastname);

					t.setProfilePic(MWUtil.prepareUrl(c.getString(c
							.getColumnIndex("ProfilePic"))));
					t.setProfilePicThumbnail(MWUtil.prepareUrl(c.getString(c
							.getColumnIndex("ProfilePicThumbnail"))));
					t.setShortBio(c.getString(c
							.getColumnIndex("ShortBio")));

					t.setIndexNumber(c.getInt(c
							.getColumnIndex("IndexNumber")));
					listTeachers.add(t);
				}
				c.close();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		Log.i(TAG, "listTeachers:" + listTeachers.size());
		return listTeachers;
	}

	/**
	 * Returns every guided-meditation chapter sorted by IndexNumber, mapping each stored column
	 * back onto the setter that insertMeditationChapter read it from.
	 */
	public ArrayList<GuidedMeditationChapter> getGuidedMeditationList() {
		ArrayList<GuidedMeditationChapter> listGuidedMeditationChapters = new ArrayList<GuidedMeditationChapter>();
		try {
			Cursor c = database.query("guided_meditation", null,
					null, null, null, null, "IndexNumber");
			if (c != null) {
				while (c.moveToNext()) {
					GuidedMeditationChapter mc = new GuidedMeditationChapter();
					mc.setId(c.getInt(c
							.getColumnIndex("ChapterId")));
					mc.setChapterName(c.getString(c
							.getColumnIndex("ChapterName")));
					mc.setGuidedMeditationContentCount(c
							.getInt(c
									.getColumnIndex("GuidedMeditationContentCount")));
					mc.setCreatedAt(c.getString(c
							.getColumnIndex("CreatedAt")));
					mc.setUpdatedAt(c.getString(c
							.getColumnIndex("UpdatedAt")));
					mc.setIndexNumber(c.getInt(c
							.getColumnIndex("IndexNumber")));
					listGuidedMeditationChapters.add(mc);
				}
				c.close();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		Log.i(TAG,
				"listMeditationChapters:" + listGuidedMeditationChapters.size());
		return listGuidedMeditationChapters;
	}
	
	/**
	 * Reads the challenges_event rows written by insertEventChapter in IndexNumber order,
	 * restoring both content counts that were stored there.
	 */
	public ArrayList<EventChapter> getLiveEventsList() {
		ArrayList<EventChapter> listEventChapters = new ArrayList<EventChapter>();
		try {
			Cursor c = database.query("challenges_event", null,
					null, null, null, null, "IndexNumber");
			if (c != null) {
				while (c.moveToNext()) {
					EventChapter mc = new EventChapter();
					mc.setId(c.getInt(c
							.getColumnIndex("ChapterId")));
					mc.setChapterName(c.getString(c
							.getColumnIndex("ChapterName")));
					mc.setGuidedMeditationContentCount(c
							.getInt(c
									.getColumnIndex("GuidedMeditationContentCount")));
					
					mc.setCreatedAt(c.getString(c
							.getColumnIndex("CreatedAt")));
					mc.setEventContentCont(c
							.getInt(c
									.getColumnIndex("eventContentCont")));
					mc.setUpdatedAt(c.getString(c
							.getColumnIndex("UpdatedAt")));
					mc.setIndexNumber(c.getInt(c
							.getColumnIndex("IndexNumber")));
					listEventChapters.add(mc);
				}
				c.close();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		Log.i(TAG,
				"listMeditationChapters:" + listEventChapters.size());
		return listEventChapters;
	}

	
	/**
	 * Sorted by CourseIndexNumber, the column insertClassesAndCourseChapter used for the chapter
	 * index.
	 */
	public ArrayList<CourseChapter> getCourseChapter() {
		ArrayList<CourseChapter> listCourseChapters = new ArrayList<CourseChapter>();
		try {
			Cursor c = database.query("classes_courses", null,
					null, null, null, null, "CourseIndexNumber");
			if (c != null) {
				while (c.moveToNext()) {
					CourseChapter mc = new CourseChapter();
					mc.setId(c.getInt(c
							.getColumnIndex("ChapterId")));
					mc.setChapterName(c.getString(c
							.getColumnIndex("ChapterName")));
					mc.setGuidedMeditationContentCont(c
							.getInt(c
									.getColumnIndex("GuidedMeditationContentCount")));
					mc.setCreatedAt(c.getString(c
							.getColumnIndex("CreatedAt")));
					mc.setUpdatedAt(c.getString(c
							.getColumnIndex("UpdatedAt")));
					mc.setIndexNumber(c.getInt(c
							.getColumnIndex("CourseIndexNumber")));
					listCourseChapters.add(mc);
				}
				c.close();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		Log.i(TAG,
				"listMeditationChapters:" + listCourseChapters.size());
		return listCourseChapters;
	}
	
	/**
	 * Builds the JSON array from every offline_stats row without deleting anything;
	 * deleteOfflineStats clears the table separately.
	 */
	public JSONArray getOfflineStats() {
		JSONArray jsonArray = new JSONArray();
		try {
			Cursor c = database.query("offline_stats",
					null, null, null, null, null, null);
			if (c != null) {
				while (c.moveToNext()) {
					int contentId = c.getInt(c
							.getColumnIndex("ContentId"));
					String totalTime = c.getString(c
							.getColumnIndex("TotalTime"));

					JSONObject jsonObject = new JSONObject();
					// The prefix is prepended to the stored text as it stands. A row with
					// ContentId 7 and TotalTime "05:40" becomes
					// {"totalTime":"00:05:40","mindworkContents":{"id":7}}.
					jsonObject.put("totalTime", "00:" + totalTime);

					JSONObject jsonObject2 = new JSONObject();
					jsonObject2.put("id", contentId);
					jsonObject.put("mindworkContents", jsonObject2);

					jsonArray.put(jsonObject);
				}
				c.close();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return jsonArray;
	}

	/*** DELETE OPERATIONS ***/
	public void deleteAllData() {
		// Each delete with a null where clause removes every row in the table and returns the
		// count that is logged. The deletes are not wrapped in a transaction, so a failure partway
		// leaves the earlier tables already emptied. offline_stats is not in this list, so its
		// rows survive.
		try {
			Log.i(TAG, "deleteAllData");
			Log.i(TAG, "delete teachers:"
					+ database.delete("teachers", null,
							null));
			Log.i(TAG, "delete guided_meditation:"
					+ database.delete("guided_meditation", null,
							null));
			Log.i(TAG, "delete classes_courses:"
					+ database.delete("classes_courses", null,
							null));
			Log.i(TAG, "delete challenges_event:"
					+ database.delete("challenges_event", null,
							null));			
			Log.i(TAG, "delete mindworks_content:"
					+ database.delete("mindworks_content",
							null, null));
			Log.i(TAG, "delete user_stats:"
					+ database.delete("user_stats", null,
							null));
			Log.i(TAG, "delete mindtalk_filters:"
					+ database.delete("mindtalk_filters",
							null, null));
			Log.i(TAG, "delete mindtalk_content_filters:"
					+ database.delete(
							"mindtalk_content_filters",
							null, null));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void deleteOfflineStats() {
		// Empties offline_stats only; call it after getOfflineStats if the built JSON should not
		// be built again from the same rows.
		try {
			Log.i(TAG, "deleteOfflineStats");
			Log.i(TAG, "delete offline_stats:"
					+ database.delete("offline_stats", null,
							null));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Marks every locked content row as unlocked.
	 */
	public void updateLockContents() {
		try {
			Log.i(TAG, "updateLockContents");
			ContentValues args = new ContentValues();
			args.put("IsLocked", 0);
			// Only rows holding exactly 1 are changed, and rowsAffected counts them; rows that are
			// already 0 are not touched.
			String where = "IsLocked" + "=1";
			int rowsAffected = database.update(
					"mindworks_content", args, where, null);
			Log.i(TAG, "updateLockContents: " + rowsAffected);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	

	/**
	 * Maps rows onto CourseContent, and the table must have columns named id, HlsJobId,
	 * CourseIndexNumber and IsDeleted. URL columns are set as stored, without MWUtil.prepareUrl,
	 * and no teacher or filter lookups are made.
	 */
	public ArrayList<CourseContent> getCoursesAndClassesSavedMediaContents(String table,
			String selection, String orderBy) {
		ArrayList<CourseContent> listMediaContents = new ArrayList<CourseContent>();
		try {
			Cursor c = database.query(table, null, selection, null, null,
					null, orderBy);
			if (c != null) {
				while (c.moveToNext()) {
					CourseContent mc = new CourseContent();

					mc.setActivities(c.getString(c
							.getColumnIndex("Activities")));
					mc.setContentType(c.getString(c
							.getColumnIndex("ContentType")));
					mc.setCourseIndexNumber(c.getInt(c
							.getColumnIndex("CourseIndexNumber")));
					mc.setCreatedAt(c.getString(c
							.getColumnIndex("CreatedAt")));
					mc.setFileSize(c.getString(c
							.getColumnIndex("FileSize")));

					mc.setGuidedMeditationIndexNumber(c
							.getInt(c
									.getColumnIndex("GuidedMeditationIndexNumber")));

					mc.setHlsJobId(c.getString(c
							.getColumnIndex("HlsJobId")));

					mc.setId(c.getInt(c
							.getColumnIndex("id")));

					// Boolean.parseBoolean gives true only for the text "true" in any letter case.
					// Any other text, including "1", "0" or null, gives false.
					mc.setIsDeleted(Boolean.parseBoolean(c.getString(c
							.getColumnIndex("IsDeleted"))));
					mc.setIsForever(Boolean.parseBoolean(c.getString(c
							.getColumnIndex("IsForever"))));
					mc.setIsLocked(Boolean.parseBoolean(c.getString(c
							.getColumnIndex("IsLocked"))));

					mc.setMindtalkIndexNumber(c
							.getInt(c
									.getColumnIndex("MindtalkIndexNumber")));

					mc.setPopularityCount(c.getInt(c
							.getColumnIndex("PopularityCount")));
					mc.setTeacherwiseContentIndexNumber(c
							.getInt(c
									.getColumnIndex("TeacherWiseIndexNumber")));
					mc.setTotalDuration(c.getString(c
							.getColumnIndex("TotalDuration")));
					mc.setUpdatedAt(c.getString(c
							.getColumnIndex("UpdatedAt")));

					mc.setVideoAudioDescription(c.getString(c
							.getColumnIndex("VideoAudioDescription")));
					mc.setVideoAudioTitle(c.getString(c
							.getColumnIndex("VideoAudioTitle")));

					mc.setVideoAudioUrl(c.getString(c
							.getColumnIndex("VideoAudioUrl")));

					mc.setVideoThumbnail(c.getString(c
							.getColumnIndex("VideoThumbnailUrl")));

					mc.setVideoThumbnailForFeaturedArea(c
							.getString(c
									.getColumnIndex("VideoThumbnailForFeatured")));

					listMediaContents.add(mc);
				}
				c.close();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return listMediaContents;
	}

	/**
	 * Same row mapping as getSavedMediaContents(), plus the FilterId column, so the table must
	 * be a table or view that has a FilterId column. Here, unlike there, errors are rethrown.
	 */
	public ArrayList<MediaContent> getVideosUrl(String table, String selection,
			String orderBy) {
		Log.i(TAG, "selection: " + selection);
		ArrayList<MediaContent> listMediaContents = new ArrayList<MediaContent>();
		try {
			// No selection arguments are passed, so any values must be written into selection
			// itself.
			Cursor c = database.query(table, null, selection, null, null,
					null, orderBy);
			if (c != null) {
				while (c.moveToNext()) {
					MediaContent mc = new MediaContent();
					int contentId = c.getInt(c
							.getColumnIndex("ContentId"));
					mc.setId(contentId);

					mc.setActivities(c.getString(c
							.getColumnIndex("Activities")));
					mc.setDailyCupThought(c.getString(c
							.getColumnIndex("DailyCupThought")));
					mc.setDailyCupThoughtWriter(c
							.getString(c
									.getColumnIndex("DailyCupThoughtWriter")));
					mc.setContentType(c.getString(c
							.getColumnIndex("ContentType")));
					mc.setCreatedAt(c.getString(c
							.getColumnIndex("CreatedAt")));

					mc.setLiveEventTime(c.getString(c
							.getColumnIndex("LiveEventTime")));

					mc.setTimeZoneAbbreviation(c.getString(c
							.getColumnIndex("TimeZoneAbbreviation")));
					mc.setVideoAudioDescription(c.getString(c
							.getColumnIndex("VideoAudioDescription")));
					mc.setVideoAudioTitle(c.getString(c
							.getColumnIndex("VideoAudioTitle")));
					mc.setVideoThumbnail(MWUtil.prepareUrl(c.getString(c
							.getColumnIndex("VideoThumbnailUrl"))));

					mc.setVideoAudioTitle(c.getString(c
							.getColumnIndex("VideoAudioTitle")));
					mc.setVideoAudioUrl(MWUtil.prepareUrl(c.getString(c
							.getColumnIndex("VideoAudioUrl"))));

					mc.setTotalDuration(c.getString(c
							.getColumnIndex("TotalDuration")));
					mc.setFileSize(c.getString(c
							.getColumnIndex("FileSize")));
					// Unlike getSavedMediaContents, this method never reads eventIndexNumber,
					// isChallenges or isMembership, so those fields stay as a new MediaContent has
					// them.
					mc.setIsLocked(c.getInt(c
							.getColumnIndex("IsLocked")) == 1);

					mc.setCustomFilterId(c.getInt(c
							.getColumnIndex("FilterId")));

					mc.setMindtalkIndexNumber(c
							.getInt(c
									.getColumnIndex("MindtalkIndexNumber")));
					mc.setGuidedMeditationIndexNumber(c
							.getInt(c
									.getColumnIndex("GuidedMeditationIndexNumber")));
					mc.setTeacherWiseContentIndexNumber(c
							.getInt(c
									.getColumnIndex("TeacherWiseIndexNumber")));
					mc.setForever(c.getInt(c.getColumnIndex("IsForever")) == 1);
					mc.setPopularityCount(c.getInt(c.getColumnIndex("PopularityCount")));
					mc.setIsFeatured(c
							.getInt(c.getColumnIndex("IsFeatured")) == 1);
					mc.setVideoThumbnailForFeatured(c.getString(c
							.getColumnIndex("VideoThumbnailForFeatured")));
					// As in getSavedMediaContents, each row makes one teacher query and one filter
					// query. Here, though, any exception from them propagates wrapped instead of
					// being swallowed.
					mc.setTeacher(getTeacher(c.getInt(c
							.getColumnIndex("TeacherId"))));

					mc.setListMindtalkContentFilter(getMindtalkContentFiltersList(contentId));

					listMediaContents.add(mc);
				}
				c.close();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		Log.i(TAG, "listMediaContents:" + listMediaContents.size());
		return listMediaContents;
	}

	/**
	 * Returns only the ContentId of each matching row, in the order given by orderBy.
	 */
	public ArrayList<Integer> getSavedData(String table, String selection,
			String orderBy) {
		Log.i(TAG, "selection: " + selection);
		ArrayList<Integer> listContentIds = new ArrayList<Integer>();
		try {
			// All columns are fetched but only ContentId is read. Any failure is rethrown wrapped,
			// so a caller never receives a silently partial list.
			Cursor c = database.query(table, null, selection, null, null,
					null, orderBy);
			if (c != null) {
				while (c.moveToNext()) {
					int contentId = c.getInt(c
							.getColumnIndex("ContentId"));
					listContentIds.add(contentId);
				}
				c.close();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		Log.i(TAG, "listMediaContents:" + listContentIds.size());
		return listContentIds;
	}

	/**
	 * Writes the row that getLiveEventsList reads back, including both content counts; the
	 * IndexNumber written here sets the order of that list.
	 */
	public void insertEventChapter(EventChapter mc) {
		try {
			ContentValues cv = new ContentValues();
			cv.put("ChapterId", mc.getId());
			cv.put("ChapterName", mc.getChapterName());
			cv.put("CreatedAt", mc.getCreatedAt());
			cv.put("GuidedMeditationContentCount", mc.getGuidedMeditationContentCount());
			cv.put("eventContentCont", mc.getEventContentCont());
			cv.put("UpdatedAt", mc.getUpdatedAt());
			cv.put("IndexNumber", mc.getIndexNumber());
			long rowId = database.insert("challenges_event", null,
					cv);
			Log.i(TAG, "insertMeditationChapter rowId:" + rowId);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns how many rows match, not an id. For example, a selection of "ContentId=12" that
	 * matches two rows returns 2. A result of 0 means either no match or a failed query, because
	 * errors are only printed.
	 */
	public int getContentIdIfExists(String table, String selection) {
		int count = 0;
		try {
			Cursor c = database.query(table, null, selection, null, null,
					null, null);
			// A throw from the query skips this line, so count stays 0.
			count = c.getCount();
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return count;
	}

	/**
	 * Returns PopularityCount values in the order given by orderBy. Errors are swallowed, so a
	 * failure shows up as a short or empty list.
	 */
	public ArrayList<Integer>  getPopularityCount(String table,
			String selection, String orderBy) {
		ArrayList<Integer> popularityCounts = new ArrayList<Integer>();
		try {
			Cursor c = database.query(table, null, selection, null, null,
					null, orderBy);
			if (c != null) {
				while (c.moveToNext()) {
					// Adds one entry per matching row, so list positions follow orderBy and line
					// up with the order of those rows.
					popularityCounts.add(c.getInt(c.getColumnIndex("PopularityCount")));
				}
				c.close();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return popularityCounts;
	}

}
