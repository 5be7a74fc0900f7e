/*
 * Wraps one alert dialog and one progress dialog per instance, both built once in the constructor
 * and reused for every message. Callers choose which dialog to act on with PROGRESS_DIALOG or
 * ALERT_DIALOG; any other code is ignored, or reported as not showing.
 */
package com.elbenia.mindworks.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.Log;

import com.elbenia.mindworks.R;

public class UtilDialog {

    private static final String TAG = "UtilDialog";
    public static final int PROGRESS_DIALOG = 12;
    public static final int ALERT_DIALOG = 13;

    Context context;
    ProgressDialog progressDialog;
    AlertDialog alertDialog;

    public UtilDialog(Context context) {
        this.context = context;
        Resources res = context.getResources();

        this.alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(res.getString(R.string.app_name));
        // The empty listener adds an OK button whose click only closes the dialog, which the
        // platform does on its own for dialog buttons.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, res.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {}
                });

        this.progressDialog = new ProgressDialog(context);
        // Back presses and outside touches cannot close the progress dialog, so it stays up until
        // it is dismissed in code.
        this.progressDialog.setCancelable(false);

    }

    public void showDialog(String message, int dialogType) {
        Log.i(TAG, "showDialog: " + message);
        switch (dialogType) {
        case PROGRESS_DIALOG:
            progressDialog.setMessage(message);
            progressDialog.show();
            break;
        case ALERT_DIALOG:
            alertDialog.setMessage(message);
            // The cast requires the context to be an Activity; showing on one that is finishing is
            // skipped because its window is going away.
            if(!((Activity)context).isFinishing()) {
                alertDialog.show();
            }
            break;

        default:
            break;
        }
    }

    public void showDialog(int messageResId, int dialogType) {
        showDialog(context.getResources().getString(messageResId), dialogType);
    }

    public void dismissDialog(int dialogType) {
        switch (dialogType) {
        case PROGRESS_DIALOG:
        	// IllegalArgumentException, which dismiss can throw once the owning window is gone, is
        	// logged rather than rethrown.
        	try
        	{
        		if(progressDialog != null){
                    progressDialog.dismiss();
                }else {
                    Log.e(TAG,"progress bar is null");
                }
        	}catch (IllegalArgumentException e) {
				Log.e(TAG,"exception"+e);
			}
            
            break;
        case ALERT_DIALOG:
            alertDialog.dismiss();
            break;

        default:
            break;
        }
    }

    public boolean isDialogShowing(int dialogType) {
        switch (dialogType) {
        case PROGRESS_DIALOG:
            return progressDialog.isShowing();
        case ALERT_DIALOG:
            return alertDialog.isShowing();

        default:
            break;
        }
        return false;
    }

}
