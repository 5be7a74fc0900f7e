/*
 * Uploads meditation stats recorded offline when a connectivity broadcast reports network type 1
 * or 2. It opens a DataSource and reads the pending stats. When there are any, it POSTs them in
 * one JSON array along with the device's timezone offset. On success it stores the server's weekly
 * attendance and totals in the default SharedPreferences, which SummaryFragment reads, and then
 * deletes the offline rows. The editor and dataSource fields carry state from onReceive to the
 * asynchronous callbacks, and the database is closed on every path that ends the sync.
 */
package com.elbenia.mindworks.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.volley.Request;
import com.elbenia.mindworks.database.DataSource;
import com.elbenia.mindworks.util.API;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.util.NetworkUtil;
import com.elbenia.mindworks.volley.VolleyHandler;
import com.elbenia.mindworks.volley.VolleyResponseListener;
import com.elbenia.mindworks.volley.VolleyResponseListenerJSONArray;
import com.elbenia.mindworks.vos.ResponseData;
import com.elbenia.mindworks.vos.User;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkReceiver extends BroadcastReceiver implements VolleyResponseListener {

    private static final String TAG = "NetworkReceiver";

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    DataSource dataSource;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive()");

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();

        // The returned string is discarded. Only the numeric status below decides whether to sync.
        NetworkUtil.getConnectivityStatusString(context);
        int networkType = NetworkUtil.getConnectivityStatus(context);

        Log.d(TAG, "onReceive");
        // Upload pending offline stats once a connection is available
        if (2 == networkType || networkType == 1) {
            Log.d(TAG, "onReceive : before opening Database");
            // Kept in a field so that onSuccess and onFailure can use and close the same open
            // connection.
            dataSource = new DataSource(context);
            dataSource.open();
            Log.d(TAG, "onReceive : after opening Database");
            JSONArray offlineStatsJsonArray = dataSource.getOfflineStats();
            Log.i(TAG, "No of offline stats: "+offlineStatsJsonArray.length());
            // The database stays open while the request is in flight; it is closed in onSuccess,
            // onFailure or on an exception.
            if(offlineStatsJsonArray.length() > 0){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("userStats", offlineStatsJsonArray);

                    // The URL is the base summary URL followed by "?timeZone=" and the current
                    // timezone offset.
                    String url = API.URL_SAVE_ARRAY_MEDITATION_SUMMARY + "?"
                            + "timeZone" + "=" + MWUtil.getCurrentTimezoneOffset();
                    url = MWUtil.prepareUrl(url);
                    VolleyHandler volleyHandler =
                            new VolleyHandler(
                                    this, context);
                    volleyHandler.makeJsonObjectRequest(
                            Request.Method.POST, jsonObject,
                            url);
                } catch (Exception e) {
                    e.printStackTrace();
                    dataSource.close();
                }
            }
            else
                dataSource.close();
        }
    }

    @Override
    public void onSuccess(VolleyResponseListenerJSONArray responseData, String status, String msg, String url) {
        Log.i(TAG, "onSuccess");

        // This depends on the callback's url keeping the base URL as its prefix. If it does not,
        // nothing is stored and the database is not closed here.
        if(url.startsWith(API.URL_SAVE_ARRAY_MEDITATION_SUMMARY)){
            // Assumes the handler passes a ResponseData object for this endpoint. The server's
            // recalculated totals replace the local ones.
            User user = ((ResponseData) responseData).getUser();

            editor.putFloat("DailyCupWeekAttendance", user.getDailyCupWeekAttendance());
            editor.putFloat("GoSoloWeekAttendance", user.getGoSoloWeekAttendance());
            editor.putFloat("GuidedMeditationWeekAttendance", user.getGuidedMeditationWeekAttendance());
            editor.putInt("NoOfTotalDays", user.getNoOfTotalDays());
            editor.putInt("NoOfSessions", user.getNoOfSessions());

            // commit writes synchronously, so the new totals are saved before the offline rows are
            // deleted.
            editor.commit();
            Log.i(TAG, "Committed: "+msg);

            // Rows are removed only after a successful upload, so a failed sync keeps them for the
            // next connectivity broadcast.
            dataSource.deleteOfflineStats();
            dataSource.close();
        }
    }

    @Override
    public void onFailure(String status, String msg, String url) {
        Log.i(TAG, "onFailure: "+ msg);
        // The offline stats are left in place, so the next qualifying broadcast retries them.
        dataSource.close();
    }
}
