/*
 * Appends timestamped records to a MindworksLogs folder on external storage, creating the folder
 * and file as needed, and does nothing unless storage is mounted writable. The mount state is read
 * once, into the static field state when the class loads, so every call tests that saved value.
 * Each call opens, writes, flushes and closes the file.
 */
package com.elbenia.mindworks.activities;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.FileHandler;

public class Logger {

    public static FileHandler logger = null;

    static boolean isExternalStorageAvailable = false;
    static boolean isExternalStorageWriteable = false;
    static String state = Environment.getExternalStorageState();

    private static final String LOG_FILE_NAME = "MindworksLog.txt";

    public static void addRecordToLog(Context context, String tag, String message) {
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            isExternalStorageAvailable = isExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            isExternalStorageAvailable = true;
            isExternalStorageWriteable = false;
        } else {
            // Something else is wrong. It may be one of many other states, but all we need
            // to know is we can neither read nor write
            isExternalStorageAvailable = isExternalStorageWriteable = false;
        }

        String filepath = Environment.getExternalStorageDirectory() + "/MindworksLogs";
        File log = new File(filepath);

        // Read-only or unmounted storage skips all file work, so the record is dropped.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            if (!log.exists()) {
                Log.d("Dir created ", "Dir created ");
                log.mkdirs();
            }

            filepath = filepath + "/" + LOG_FILE_NAME;
            log = new File(filepath);

            if (!log.exists()) {
                try {
                    Log.d("File created ", "File created ");
                    // A failure here is only printed and the write below still runs; FileWriter
                    // itself creates the file when it is absent.
                    log.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            try {
                Date date = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy_HH:mm:ss");
                String currentDateandTime = dateFormat.format(date);

                // The second argument opens the file in append mode, so earlier records are kept.
                BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(log, true));
                try {
                    // Each record is date, tag and message separated by three spaces; the explicit
                    // CRLF followed by newLine() leaves a blank line after every record.
                    bufferedWriter.write(currentDateandTime + "   " + tag + "   " + message + "\r\n");
                    bufferedWriter.newLine();
                    bufferedWriter.flush();
                } finally {
                    // The finally block closes the file even when write or flush throws.
                    bufferedWriter.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

}
