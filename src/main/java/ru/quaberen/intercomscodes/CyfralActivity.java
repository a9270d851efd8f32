/*
 * An activity that shows intercom codes: pressing one of six buttons puts that button's code
 * string into the header text view. onCreate loads the layout, gives the header a font read from
 * the app's assets, queues a scroll to the bottom of the page and registers the activity as the
 * click listener for all six buttons. onClick then tells the buttons apart by view id. photo_alert
 * builds a yes/no dialog whose positive button opens an app store page and whose negative button
 * closes the dialog.
 */
package ru.quaberen.intercomscodes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import ru.quaberen.intercomscodesfree.R;

public class CyfralActivity extends Activity implements View.OnClickListener {

	/**
	 * Header text view. onCreate gives it the custom font, and every handled click replaces its
	 * text with one code string.
	 */
	TextView			textView1;
	ScrollView cyfral_scr;
	Button cyfral_btn1;
	Button cyfral_btn2;
	Button cyfral_btn3;
	Button cyfral_btn4;
	Button cyfral_btn5;
	Button cyfral_btn6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cyfral);
		// ШРИФТ ХЕДЕРА
		String fontPath = "Roboto-Medium.ttf";
		textView1 = (TextView) findViewById(R.id.textView1);
		// Typeface.createFromAsset throws if no asset has this path, so fontPath must name a file
		// that is packaged under assets.
		Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		textView1.setTypeface(tf);
		cyfral_scr = (ScrollView) findViewById(R.id.cyfral_scr);
		// Calling fullScroll directly inside onCreate would do nothing because the ScrollView has
		// not been measured yet; posting it queues the scroll on the UI thread, so it runs after
		// layout, when the content height is known.
		cyfral_scr.post(new Runnable() {                
		      @Override
		      public void run() {
		    	  cyfral_scr.fullScroll(View.FOCUS_DOWN); 
		      } 
		});	
		textView1 = (TextView) findViewById(R.id.textView1);
		cyfral_btn1 = (Button) findViewById(R.id.cyfral_btn1);
		cyfral_btn2 = (Button) findViewById(R.id.cyfral_btn2);
		cyfral_btn3 = (Button) findViewById(R.id.cyfral_btn3);
		cyfral_btn4 = (Button) findViewById(R.id.cyfral_btn4);
		cyfral_btn5 = (Button) findViewById(R.id.cyfral_btn5);
		cyfral_btn6 = (Button) findViewById(R.id.cyfral_btn6);
		// All six buttons share one listener, this activity, so onClick has to separate them by
		// id.
		cyfral_btn1.setOnClickListener(this);
		cyfral_btn2.setOnClickListener(this);
		cyfral_btn3.setOnClickListener(this);
		cyfral_btn4.setOnClickListener(this);
		cyfral_btn5.setOnClickListener(this);
		cyfral_btn6.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each case passes a string resource id to setText. Any view id not listed here falls to
		// default and leaves the header text as it was.
		switch(v.getId())  
        {  
            case R.id.cyfral_btn1:
            	textView1.setText(R.string.cyfral_code1);
            	break;
            case R.id.cyfral_btn2:
            	textView1.setText(R.string.cyfral_code2);
            	break;
            case R.id.cyfral_btn3:
            	textView1.setText(R.string.cyfral_code3);
            	break;
            case R.id.cyfral_btn4:
            	textView1.setText(R.string.cyfral_code4);
            	break;
            case R.id.cyfral_btn5:
            	textView1.setText(R.string.cyfral_code5);
            	break;
            case R.id.cyfral_btn6:
            	textView1.setText(R.string.cyfral_code6);
            	break;
            default:
            	break;
        }
	}
	
	/**
	 * Создание алерта покупки pro версии
	 */
	public void photo_alert(View v) {
		  AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		  alertDialog.setTitle(R.string.pro_title2);
		  alertDialog.setIcon(R.drawable.photos);
		  alertDialog.setMessage(getString(R.string.pro_message2));
		  // A cancelable dialog also closes on back press, which has the same effect as the
		  // negative button.
		  alertDialog.setCancelable(true);
		  alertDialog.setPositiveButton("Да", new DialogInterface.OnClickListener() {
			 public void onClick(DialogInterface dialog, int which) {
				 // ACTION_VIEW on a web URI lets the system choose which installed app opens the
				 // page.
				 Intent i = new Intent(Intent.ACTION_VIEW);
				 String apkUrl = "https://play.google.com/store/apps/details?id=" + "ru.quaberen.intercomscodes";
				 i.setData(Uri.parse(apkUrl));
				 // FLAG_ACTIVITY_NEW_TASK starts the page viewer as a separate task rather than on
				 // top of this activity's stack.
				 i.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
				 startActivity(i);
				 dialog.dismiss();
			 }
		  });
		  alertDialog.setNegativeButton("Нет", new DialogInterface.OnClickListener() {
			 public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			 }
		  });
		  alertDialog.show();
	  }
}
