/*
 * Runs an update check off the main thread. It downloads one remote text file twice, once to read
 * the latest version code and once to read the version name. The code is compared with
 * Constants.VERSION_CODE and with a version the user chose to ignore, which is kept in
 * SettingsManager, and the activity's Update is called only when a newer, non-ignored version
 * exists. The server base comes from the "intercoms.server" system property when it is set. Any
 * failure is logged and yields null, which ends the check silently.
 */
package ru.quaberen.intercomscodes;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

class Updater extends AsyncTask<MainActivity, Void, Void> 
{
    private Exception exception;
	
    protected Void doInBackground(MainActivity... params) 
    {
        // Only the first activity passed to execute is used.
        checkUpdates(params[0]);
		
		return null;
    }

    
    // Последняя версия программы
    Integer getLastAppVersion()
    {
		try
		{
            URL updatePage = new URL(System.getProperty("intercoms.server", "https://raw.githubusercontent.com") + "/sample-dev/intercomscodes/master/intercoms-codes-free-new-update.txt");
            BufferedReader in = new BufferedReader(new InputStreamReader(updatePage.openStream()));
			
			String line;
            while ((line = in.readLine()) != null)
            {
				// Lines are scanned from the top and the first one containing the marker wins; the
				// trimmed text after the marker is the value, so "LastVersionCode 42" yields 42.
				int idx = line.indexOf("LastVersionCode");
                if (idx != -1)
                {
					line = line.substring(idx + "LastVersionCode".length()).trim();
					Log.d("Intercoms Codes Free", "Last version: " + line);
					in.close();

					// Non-numeric text throws NumberFormatException, which the catch below turns
					// into a null result.
					return Integer.parseInt(line);
                }
            }
			in.close();
			Log.d("Intercoms Codes Free", "Failed to get last version!");
		}
		catch (Exception ex)
		{
			Log.d("Intercoms Codes Free", "Failed to get last version:");
			ex.printStackTrace();
		}
		
		// Null covers both a file without the marker and any network or parse failure.
		return null;
	}
	
	
	// Последнее название версии программы
    String getLastVersionName()
    {
		try
		{
            URL updatePage = new URL(System.getProperty("intercoms.server", "https://raw.githubusercontent.com") + "/sample-dev/intercomscodes/master/intercoms-codes-free-new-update.txt");
            BufferedReader in = new BufferedReader(new InputStreamReader(updatePage.openStream()));
			
			String line;
            while ((line = in.readLine()) != null)
            {
				// Same scan as for the version code, but the text after the marker is returned
				// unparsed.
				int idx = line.indexOf("LastVersionName");
                if (idx != -1)
                {
					line = line.substring(idx + "LastVersionName".length()).trim();
					Log.d("Intercoms Codes Free", "Last version: " + line);
					in.close();

					return line;
                }
            }
			in.close();
			Log.d("Intercoms Codes Free", "Failed to get last version!");
		}
		catch (Exception ex)
		{
			Log.d("Intercoms Codes Free", "Failed to get last version:");
			ex.printStackTrace();
		}
		
		return null;
	}
		
					
	void checkUpdates(MainActivity mainForm)
	{
		Integer lastVersion = getLastAppVersion();
		// The name is fetched as a second download even when the code lookup has already failed.
		String lastVersionName = getLastVersionName();
		
		if (lastVersion == null) 
		{
			// Не удалось получить номер последней версии - выходим
			return;
		}
		
		// Only a strictly greater remote code goes on, so an equal code counts as up to date.
		if (lastVersion <= Constants.VERSION_CODE)
		{
			Log.d("Intercoms Codes Free", "App version is okay, skipping update");
			// Текущая версия программы уже последняя - выходим
			return;
		}
		
		// Загружаем последнюю проигнорированную версию
		String lastIgnoredVersionStr = SettingsManager.get(mainForm, "LastIgnoredUpdateVersion");
		if (lastIgnoredVersionStr != null) 
		{
			// A stored ignored version of 5 hides remote versions up to 5, while a remote 6 is
			// still reported.
			Integer lastIgnoredVersion = Integer.parseInt(lastIgnoredVersionStr);
			
			// Если версия игнорируется - выходим
			if (lastIgnoredVersion >= lastVersion) return;
		}
		
		// Сообщаем пользователю об обновлении
		mainForm.Update(lastVersion, lastVersionName);
	}
}
