/*
 * Builds and shows the dialog inside the constructor, so creating the object is its whole use. The
 * only button, labelled "Open Settings", starts whatever intent was passed, through the given
 * context.
 */
package com.taldezo.locationchangerfor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Shows a dialog with the given title and message whose button starts the given intent.
 */
public class showDialg {
    public showDialg(final Context context, String title, String message, final Intent intent) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Open Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK on the
                        // intent for this start.
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
