/*
 * Fetches one news item from a remote text file on a background thread. It passes the item to
 * MainActivity.News unless the user has already answered a news number at least as high. Each of
 * the four getters opens its own connection to the same file and returns the rest of the first
 * line that contains its key, so one check makes four requests. A failed read gives -1 for the
 * number and null for the text fields. When the intercoms.server system property is set, it
 * replaces the base host of the URL.
 */
package ru.quaberen.intercomscodes;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

class News extends AsyncTask <MainActivity, Void, Void> {
    private Exception exception;

    /**
     * Only the first activity passed to execute is used, and the result is always null.
     */
    protected Void doInBackground(MainActivity... activity) {
    	checkNews(activity[0]);
		return null;
    	
    }

    // Each getter reads the remote file and returns the text after its key on the first matching line
    Integer getNewsNumber() {
    	
    	try {
			URL url = new URL(System.getProperty("intercoms.server", "https://raw.githubusercontent.com") + "/example-user/intercomscodes/master/intercoms-codes-free-news.txt");
			BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
			while (true) {
				String str = in.readLine();
				if (str == null) {
					in.close();
					Log.d("Intercoms Codes Free", "Failed to get news number!");
					return -1;
				}
				// The key may appear anywhere in the line, and the text after it is trimmed. For
				// example, a line "NewsNumber 12" gives 12, while a non-numeric remainder throws
				// NumberFormatException, which the catch below turns into -1.
				int index = str.indexOf("NewsNumber");
				if (index != -1) {
					str = str.substring(index + "NewsNumber".length()).trim();
					Log.d("Intercoms Codes Free", "News number: " + str);
					in.close();
					return Integer.parseInt(str);
				}
			}
    	}
		catch (Exception e) {
			Log.d("Intercoms Codes Free", "Failed to get news number:");
			e.printStackTrace();
		}
    	// Reached only after an exception, including a failed parse. With -1, checkNews returns
    	// early whenever a stored number of -1 or more exists.
    	return -1;
    }
    
    String getNewsTitle() {
    	
    	try {
			URL url = new URL(System.getProperty("intercoms.server", "https://raw.githubusercontent.com") + "/example-user/intercomscodes/master/intercoms-codes-free-news.txt");
			BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
			while (true) {
				String str = in.readLine();
				if (str == null) {
					in.close();
					Log.d("Intercoms Codes Free", "Failed to get news title!");
					return null;
				}
				int index = str.indexOf("NewsTitle");
				if (index != -1) {
					str = str.substring(index + "NewsTitle".length()).trim();
					Log.d("Intercoms Codes Free", "News title: " + str);
					in.close();
					return str;
				}
			}
    	}
		catch (Exception e) {
			Log.d("Intercoms Codes Free", "Failed to get news title:");
			e.printStackTrace();
		}
    	return null;
    }

    String getNewsMessage() {
    	
    	try {
			URL url = new URL(System.getProperty("intercoms.server", "https://raw.githubusercontent.com") + "/example-user/intercomscodes/master/intercoms-codes-free-news.txt");
			BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
			while (true) {
				String str = in.readLine();
				if (str == null) {
					in.close();
					Log.d("Intercoms Codes Free", "Failed to get news message!");
					return null;
				}
				int index = str.indexOf("NewsMessage");
				if (index != -1) {
					str = str.substring(index + "NewsMessage".length()).trim();
					Log.d("Intercoms Codes Free", "News message: " + str);
					in.close();
					return str;
				}
			}
    	}
		catch (Exception e) {
			Log.d("Intercoms Codes Free", "Failed to get news message:");
			e.printStackTrace();
		}
    	return null;
    }
    
    String getNewsURL() {
    	
    	try {
			URL url = new URL(System.getProperty("intercoms.server", "https://raw.githubusercontent.com") + "/example-user/intercomscodes/master/intercoms-codes-free-news.txt");
			BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
			while (true) {
				String str = in.readLine();
				if (str == null) {
					in.close();
					Log.d("Intercoms Codes Free", "Failed to get news URL!");
					return null;
				}
				int index = str.indexOf("NewsURL");
				if (index != -1) {
					str = str.substring(index + "NewsURL".length()).trim();
					Log.d("Intercoms Codes Free", "News URL: " + str);
					in.close();
					return str;
				}
			}
    	}
		catch (Exception e) {
			Log.d("Intercoms Codes Free", "Failed to get news URL:");
			e.printStackTrace();
		}
    	return null;
    }

    
    
    /**
     * All four fetches run before the stored number is checked, so they happen even when the item
     * is skipped. With nothing stored, as on a first launch, News is called even if every fetch
     * failed, and that call still reaches the one-time notice.
     */
    void checkNews(MainActivity activity) {
    	Integer NewsNumber = getNewsNumber();
    	String NewsTitle = getNewsTitle();
    	String NewsMessage = getNewsMessage();
    	String NewsURL = getNewsURL();
    	
    	// Skip news that the user has already answered
    	String lastIgnored = SettingsNews.get(activity, "LastIgnoredNewsNumber");
    	if (lastIgnored != null) {
			Integer lastIgnoredInt = Integer.parseInt(lastIgnored);
			// Equal numbers count as answered: a stored "5" with a remote 5 returns here, while a
			// remote 6 goes on to News.
			if (lastIgnoredInt >= NewsNumber) {
						return;
			}
		}
    	activity.News(NewsNumber, NewsTitle, NewsMessage, NewsURL);
    }
}
