/*
 * Reads a pro-version message from a second remote text file on a background thread and passes it
 * to MainActivity.ProVersion on every run, which then shows a dialog on the UI thread. The message
 * is the trimmed text after the first ProVersionMessage key; a missing key or any error gives
 * null, and the activity then uses its built-in text.
 */
package ru.quaberen.intercomscodes;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

class ProVersion extends AsyncTask <MainActivity, Void, Void> {
	private Exception exception;

    protected Void doInBackground(MainActivity... activity) {
    	checkMessage(activity[0]);
		return null;
    }
    
    String getProVersionMessage() {
    	
    	try {
			URL url = new URL(System.getProperty("intercoms.server", "https://raw.githubusercontent.com") + "/example-user/intercomscodes/master/intercoms-codes-free-new-message.txt");
			BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
			while (true) {
				String str = in.readLine();
				if (str == null) {
					in.close();
					Log.d("Intercoms Codes Free", "Failed to get pro version message!");
					return null;
				}
				// Lines before the one holding the key are read and ignored; the stream is closed
				// on both normal exits.
				int index = str.indexOf("ProVersionMessage");
				if (index != -1) {
					str = str.substring(index + "ProVersionMessage".length()).trim();
					Log.d("Intercoms Codes Free", "Pro version message: " + str);
					in.close();
					return str;
				}
			}
    	}
		catch (Exception e) {
			Log.d("Intercoms Codes Free", "Failed to get pro version message:");
			e.printStackTrace();
		}
    	return null;
    }
    
    
 void checkMessage(MainActivity activity) {
    	
    	// No stored answer is checked, so the prompt appears on every run of this task.
    	String ProVersionMessage = getProVersionMessage();
    	activity.ProVersion(ProVersionMessage);
    }
}
