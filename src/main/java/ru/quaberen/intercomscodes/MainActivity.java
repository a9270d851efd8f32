/*
 * Home screen: it lays out five buttons that each open another activity, and each time it is
 * created it starts three background tasks with this activity as their parameter. The News and
 * ProVersion tasks call back into the methods of the same names from their worker threads, so
 * those methods, like Update, post their dialog work through runOnUiThread. Two private preference
 * files hold one-time flags, one for the splash screen and one for the notice shown inside the
 * News callback. Store dialogs open an ACTION_VIEW intent. A back press both asks for a second
 * press to exit and sets up an AppRate prompt.
 */
package ru.quaberen.intercomscodes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.tjeannin.apprate.AppRate;

import ru.quaberen.intercomscodesfree.R;

public class MainActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Name of the preferences file that holds the splash-screen flag; the News notice uses the
	 * separate file MY_SETTINGS7, so the two flags are set independently of each other.
	 */
	private static final String MY_SETTINGS = "my_settings";
	private static final String MY_SETTINGS7 = "my_settings7";
	/**
	 * Assigned in onCreate after setContentView; onClick routes all five through this one listener
	 * by view id.
	 */
	Button cyfral_btn, metacom_btn, vizit_btn, other_btn, about_btn;
	
	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
					
		super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // The tasks run after onCreate returns, so any dialog they trigger appears later, on top
        // of whatever is on screen by then.
        new Updater().execute(MainActivity.this);
        new News().execute(MainActivity.this);
        new ProVersion().execute(MainActivity.this);

        // Show the splash screen only on the first launch
        SharedPreferences sp = getSharedPreferences(MY_SETTINGS, MODE_PRIVATE);
        // Defaults to false, so a fresh install or cleared app data takes the splash branch once.
        boolean hasVisited = sp.getBoolean("hasVisited4", false);

        if (!hasVisited) {
        	Intent intent = new Intent(this, SplashScreenActivity.class);
        	startActivity(intent);
          // The flag is written straight after the splash screen starts, not when it closes, so
          // the splash shows only on the first launch however it is left; commit writes
          // synchronously.
          SharedPreferences.Editor e = sp.edit();
          e.putBoolean("hasVisited4", true);
          e.commit();
        }
               
        cyfral_btn = (Button) findViewById(R.id.cyfral_btn);
        metacom_btn = (Button) findViewById(R.id.metacom_btn);
        vizit_btn = (Button) findViewById(R.id.vizit_btn);
        other_btn = (Button) findViewById(R.id.other_btn);
        about_btn = (Button) findViewById(R.id.about_btn);
        
        cyfral_btn.setOnClickListener(this);
        metacom_btn.setOnClickListener(this);
        vizit_btn.setOnClickListener(this);
        other_btn.setOnClickListener(this);
        about_btn.setOnClickListener(this);
    }
	        
	@Override
	public void onClick(View v) {
		// Only the five ids registered in onCreate reach here; any other id matches no case and
		// does nothing.
		switch (v.getId()) {
		case R.id.cyfral_btn:
			Intent intent = new Intent(this, CyfralActivity.class);
			startActivity(intent);
			break;
			
		case R.id.metacom_btn:
			Intent intent3 = new Intent(this, MetacomActivity.class);
			startActivity(intent3);
			break;
			
		case R.id.vizit_btn:
			Intent intent4 = new Intent(this, VizitActivity.class);
			startActivity(intent4);
			break;
			
		case R.id.other_btn:
			Intent intent5 = new Intent(this, OtherActivity.class);
			startActivity(intent5);
			break;
			
		case R.id.about_btn:
			Intent intent6 = new Intent(this, EmailActivity.class);
			startActivity(intent6);
			break;
		}
	}
	
	/**
	 * Builds the update dialog inside runOnUiThread, so it can be called from a background thread;
	 * lastVersionName must be non-null for equals, and lastAppVersion must be non-null because the
	 * No button calls toString on it.
	 */
	public void Update(final Integer lastAppVersion, final String lastVersionName) {
	    runOnUiThread(new Runnable() {
	      public void run() {
	        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
	        builder.setTitle(R.string.update_title);
	        builder.setIcon(R.drawable.update);
	        // Only a name equal to the installed VERSION_NAME gets the version code in parentheses,
	        // e.g. "2.2 (15)". Other names are shown without it.
	        if (lastVersionName.equals(Constants.VERSION_NAME)) {
	        	builder.setMessage(getString(R.string.update_message1) + " " + lastVersionName + " (" + lastAppVersion + ")" + getString(R.string.update_message2));
	        	
	        } else {
	        	builder.setMessage(getString(R.string.update_message1) + " " + lastVersionName + getString(R.string.update_message2)); 
	        }
	        builder.setCancelable(true);
	        // Yes opens the store listing for this app's own free package and records nothing,
	        // unlike No.
	        builder.setPositiveButton("Да", new DialogInterface.OnClickListener() {
	    		public void onClick(final DialogInterface dialog, int id) {
	    			Intent intent = new Intent(Intent.ACTION_VIEW);
	    			String apkUrl = "https://play.google.com/store/apps/details?id=ru.quaberen.intercomscodesfree";
	    			intent.setData(Uri.parse(apkUrl));
	    			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    			startActivity(intent);
	    			dialog.dismiss();
	    		}
	    	});
	    builder.setNegativeButton("Нет", new DialogInterface.OnClickListener() {
	    public void onClick(final DialogInterface dialog, int id) {
	    	// Remember the declined version so it is not offered again
	    	SettingsManager.put(MainActivity.this, "LastIgnoredUpdateVersion", lastAppVersion.toString());
	    	dialog.cancel();
	    }
	    });
	    AlertDialog alert = builder.create();
		alert.show(); 
	      }
	    });
	  }

	/**
	 * Shows a remote news item with three choices. Yes and No both store NewsNumber as the last
	 * ignored number, so checkNews skips the item from then on. Later stores nothing, so the same
	 * item comes back the next time this activity is created. NewsNumber must be non-null.
	 */
	public void News(final Integer NewsNumber, final String NewsTitle, final String NewsMessage, final String NewsURL) {
	    runOnUiThread(new Runnable() {
	      public void run() {
	        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
	        builder.setTitle(NewsTitle);
	        builder.setIcon(R.drawable.news);
	        builder.setMessage(NewsMessage);
	        builder.setCancelable(true);
	        builder.setPositiveButton("Да", new DialogInterface.OnClickListener() {
	    		public void onClick(final DialogInterface dialog, int id) {
	    			// Stored as a string before leaving for the link; checkNews later parses it
	    			// back with Integer.parseInt.
	    			SettingsNews.put(MainActivity.this, "LastIgnoredNewsNumber", NewsNumber.toString());
	    			Intent intent = new Intent(Intent.ACTION_VIEW);
	    			intent.setData(Uri.parse(NewsURL));
	    			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    			startActivity(intent);
	    			dialog.dismiss();
	    		}
	    	});
	    builder.setNegativeButton("Нет", new DialogInterface.OnClickListener() {
	    public void onClick(final DialogInterface dialog, int id) {
	    	SettingsNews.put(MainActivity.this, "LastIgnoredNewsNumber", NewsNumber.toString());
	    	dialog.cancel();
	    }
	    });
	    builder.setNeutralButton("Позже", new DialogInterface.OnClickListener() {
	    public void onClick(final DialogInterface dialog, int id) {
	    	dialog.cancel();
	    }
	    });
	    AlertDialog alert = builder.create();
	    // A null message means the news file gave no NewsMessage line or could not be read. The
	    // dialog is then built but not shown, while the notice below still runs.
	    if (NewsMessage != null) {
	    alert.show();
	    }
	    // One-time notice shown on the first run
	    SharedPreferences prefs7 = getSharedPreferences(MY_SETTINGS7, MODE_PRIVATE);
        boolean hasVisited = prefs7.getBoolean("hasVisited", false);

        if (!hasVisited) {
	        	AlertDialog noticeDialog = new AlertDialog.Builder(MainActivity.this).create();
	        	noticeDialog.setTitle(R.string.alert_title);
	        	noticeDialog.setIcon(R.drawable.alert);
	        	noticeDialog.setMessage(getString(R.string.alert_message));
	        	// The listener is empty; pressing OK only dismisses the dialog, which AlertDialog
	        	// buttons do by default.
	        	noticeDialog.setButton("OK", new DialogInterface.OnClickListener() {
	        	public void onClick(DialogInterface dialog, int which) {
	        		}
	        	});
		        noticeDialog.show(); 
		        // Marked as seen right after show, so the notice does not repeat on later News
		        // calls.
		        SharedPreferences.Editor e = prefs7.edit();
	            e.putBoolean("hasVisited", true);
	            e.commit();
            }
	        
	      }
	    });
	  }

	/**
	 * The ProVersion task calls this every time it runs, even when its fetch fails. A null message
	 * falls back to the bundled pro_message4 text.
	 */
	public void ProVersion(final String ProVersionMessage) {
	    runOnUiThread(new Runnable() {
	      public void run() {
	    	  AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this); 
	    	  alertDialog.setTitle(R.string.pro_title4); 
	    	  alertDialog.setIcon(R.drawable.pro_version); 
	    	  if (ProVersionMessage == null) {
	    	  alertDialog.setMessage(getString(R.string.pro_message4));
	    	  } else {
	    		  alertDialog.setMessage(ProVersionMessage);
	    	  }
	    	  alertDialog.setCancelable(true);
	    	  alertDialog.setPositiveButton("Да", new DialogInterface.OnClickListener() { 
	    	  public void onClick(final DialogInterface dialog, int which) { 
	    			Intent intent = new Intent(Intent.ACTION_VIEW);
	    			String apkUrl = "https://play.google.com/store/apps/details?id=ru.quaberen.intercomscodes";
	    			intent.setData(Uri.parse(apkUrl));
	    			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    			startActivity(intent);
	    			dialog.dismiss();
	    		} 
	    	  }); 
	    	  // Later only closes the dialog and stores nothing, so the prompt returns the next
	    	  // time the task runs.
	    	  alertDialog.setNegativeButton("Позже", new DialogInterface.OnClickListener() { 
	    	  public void onClick(final DialogInterface dialog, int which) { 
	    		  dialog.cancel(); 
	    	  } 
	    	  }); 
	    	  alertDialog.show();
	      }
	    });
	  }

	/**
	 * sounds_alert and switch_light_alert take a View, the signature layout onClick handlers use.
	 * They build their dialogs without runOnUiThread, so they must be called on the UI thread.
	 */
	public void sounds_alert(View v) {
		
		  AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		  alertDialog.setTitle(R.string.pro_title1);
		  alertDialog.setIcon(R.drawable.phrases);
		  alertDialog.setMessage(getString(R.string.pro_message1));
		  alertDialog.setCancelable(true);
		  // Yes opens the store page of the package without the free suffix, while Update links to
		  // this free package.
		  alertDialog.setPositiveButton("Да", new DialogInterface.OnClickListener() { 
		  public void onClick(final DialogInterface dialog, int which) { 
				Intent intent = new Intent(Intent.ACTION_VIEW);
    			String apkUrl = "https://play.google.com/store/apps/details?id=ru.quaberen.intercomscodes";
    			intent.setData(Uri.parse(apkUrl));
    			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			startActivity(intent);
    			dialog.dismiss();
    		} }); 
		  alertDialog.setNegativeButton("Нет", new DialogInterface.OnClickListener() { 
			  public void onClick(final DialogInterface dialog, int which) { 
	    		  dialog.cancel(); 
	    	  } 
	    	  }); 
		  alertDialog.show(); 
		
	}
	
	/**
	 * The same pro-version prompt as sounds_alert, with its own title, icon and message resources.
	 */
	public void switch_light_alert(View v) {
		
		  AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		  alertDialog.setTitle(R.string.pro_title3);
		  alertDialog.setIcon(R.drawable.flashlight);
		  alertDialog.setMessage(getString(R.string.pro_message3));
		  alertDialog.setCancelable(true);
		  alertDialog.setPositiveButton("Да", new DialogInterface.OnClickListener() { 
		  public void onClick(final DialogInterface dialog, int which) { 
				Intent intent = new Intent(Intent.ACTION_VIEW);
    			String apkUrl = "https://play.google.com/store/apps/details?id=ru.quaberen.intercomscodes";
    			intent.setData(Uri.parse(apkUrl));
    			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			startActivity(intent);
    			dialog.dismiss();
    		} }); 
		  alertDialog.setNegativeButton("Нет", new DialogInterface.OnClickListener() { 
			  public void onClick(final DialogInterface dialog, int which) { 
	    		  dialog.cancel(); 
	    	  } 
	    	  }); 
		  alertDialog.show(); 
		
	}
	
	
	/**
	 * Static, so the time of the last back press outlives recreation of this activity within the
	 * same process; it starts at 0.
	 */
	private static long back_pressed;
	
	@Override
	public void onBackPressed() {

	    // Exit only when back is pressed twice within two seconds
	    if (back_pressed + 2000 > System.currentTimeMillis())
	        super.onBackPressed();
	    else
	        Toast.makeText(getBaseContext(), "Нажмите еще раз, чтобы выйти",
	                Toast.LENGTH_SHORT).show();
	    // Updated on every press, including the one that exits. Example: a first press at t=10000
	    // tests 0 + 2000 > 10000, which is false, so a toast shows and back_pressed becomes 10000.
	    // A second press at t=11500 passes because 12000 > 11500.
	    back_pressed = System.currentTimeMillis();

	    // Built and handed to AppRate on every back press, after the exit decision and including
	    // the press that exits; the buttons carry no listeners of their own here.
	    AlertDialog.Builder builder = new AlertDialog.Builder(this)
        .setTitle(R.string.rate_title)
        .setIcon(R.drawable.rate)
        .setMessage(R.string.rate_message)
        .setPositiveButton(R.string.rate_positive_button, null)
        .setNegativeButton(R.string.rate_negative_button, null)
        .setNeutralButton(R.string.rate_neutral_button, null);
	AppRate rate = new AppRate(this).setCustomDialog(builder);
	rate.setMinLaunchesUntilPrompt(5);
	rate.init();
	   
		
	}
	
	
	
}
