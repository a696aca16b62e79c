/*
 * Sends one result object to one of five MainActivity handlers, chosen by the callbackId fixed at
 * construction, and casts the object to the type that handler takes. Ids 0 to 3 are explicit, and
 * any other id goes to the text-export handler. An id that does not match the type of result it
 * receives fails with a ClassCastException.
 */
package com.valtato.browser;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class MainActivityCallback implements ActivityResultCallback {
    public final int callbackId;
    public final MainActivity activity;

    @Override
	public final void onActivityResult(final Object o) {
        switch (callbackId) {
            case 0: {
                MainActivity.onPermissionsResult(activity, (Map)o);
                break;
            }
            case 1: {
                MainActivity.onFilePickResult(activity, (ActivityResult)o);
                break;
            }
            case 2: {
                MainActivity.onImportPicked(activity, (Uri)o);
                break;
            }
            case 3: {
                MainActivity.onSettingsExportResult(activity, (Uri)o);
                break;
            }
            default: {
                MainActivity.onTextExportResult(activity, (Uri)o);
                break;
            }
        }
    }

    public MainActivityCallback(final MainActivity activity, final int callbackId) {
        this.callbackId = callbackId;
        this.activity = activity;
    }
}
