/*
 * Shows a set of intercom codes. Each of four buttons replaces the text of one TextView with a
 * matching string resource, and that view is set to a Roboto font loaded from assets. A separate
 * handler offers the pro version through a Yes/No dialog that opens its store page.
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
import android.widget.TextView;

import ru.quaberen.intercomscodesfree.R;

public class MetacomActivity extends Activity implements View.OnClickListener {

	Button metacom_btn1, metacom_btn2, metacom_btn3, metacom_btn4;
	TextView textView2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.metacom);
		
		// Loaded by asset path, so the file must exist under assets; createFromAsset throws at
		// runtime otherwise.
		String fontPath = "Roboto-Medium.ttf";
		textView2 = (TextView) findViewById(R.id.textView2);
		Typeface typeface = Typeface.createFromAsset(getAssets(), fontPath);
		textView2.setTypeface(typeface);
		
		// Looks up the same view again; the typeface set above stays on it.
		textView2 = (TextView) findViewById(R.id.textView2);
		metacom_btn1 = (Button) findViewById(R.id.metacom_btn1);
		metacom_btn2 = (Button) findViewById(R.id.metacom_btn2);
		metacom_btn3 = (Button) findViewById(R.id.metacom_btn3);
		metacom_btn4 = (Button) findViewById(R.id.metacom_btn4);
		
		metacom_btn1.setOnClickListener(this);
		metacom_btn2.setOnClickListener(this);
		metacom_btn3.setOnClickListener(this);
		metacom_btn4.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each case overwrites the previous text, so only the last chosen code is visible.
		// textView2 must already be assigned, which onCreate does before it registers the
		// listeners.
		switch (v.getId()) {
		case R.id.metacom_btn1:
			textView2.setText(R.string.metacom_code1);
			break;
		case R.id.metacom_btn2:
			textView2.setText(R.string.metacom_code2);
			break;
		case R.id.metacom_btn3:
			textView2.setText(R.string.metacom_code3);
			break;
		case R.id.metacom_btn4:
			textView2.setText(R.string.metacom_code4);
			break;
		}		
	}
	
	/**
	 * Builds the dialog on the caller's thread with no runOnUiThread, so it must be called from
	 * the UI thread. Yes opens the paid package's store page and No only cancels.
	 */
	public void photo_alert(View v) {
		
		  AlertDialog.Builder alertDialog = new AlertDialog.Builder(this); 
		  alertDialog.setTitle(R.string.pro_title2); 
		  alertDialog.setIcon(R.drawable.photos);
		  alertDialog.setMessage(getString(R.string.pro_message2));
		  alertDialog.setCancelable(true);
		  alertDialog.setPositiveButton("Да", new DialogInterface.OnClickListener() { 
		  public void onClick(final DialogInterface dialog, int which) { 
				Intent intent = new Intent(Intent.ACTION_VIEW);
    			String apkUrl = "https://play.google.com/store/apps/details?id=ru.quaberen.intercomscodes";
    			intent.setData(Uri.parse(apkUrl));
    			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			startActivity(intent);
    			dialog.dismiss();
    		} }); alertDialog.setNegativeButton("Нет", new DialogInterface.OnClickListener() { 
    		            public void onClick(final DialogInterface dialog, int which) { 
    		            		dialog.cancel(); 
    		    		} 
						  }); alertDialog.show();
		
	}
	
}
