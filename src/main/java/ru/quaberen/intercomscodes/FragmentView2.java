/*
 * A support-library fragment for the second group of six code strings. It works like the first
 * group's fragment but inflates other_two and handles buttons 7 to 12. onCreateView sets the
 * header font from the assets, defers a scroll to the bottom until after layout and registers the
 * fragment as the click listener for each button. onClick maps the view id of the tapped button to
 * its string resource and writes that into the header text view.
 */
package ru.quaberen.intercomscodes;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import ru.quaberen.intercomscodesfree.R;

public class FragmentView2 extends Fragment implements View.OnClickListener {

	/**
	 * Header text view, filled with the code string for each click this fragment handles.
	 */
	TextView			textView4;
	ScrollView        other_two_scr;
	Button            other_btn7;
	Button            other_btn8;
	Button            other_btn9;
	Button            other_btn10;
	Button            other_btn11;
	Button            other_btn12;
	
	 @Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container,
	      Bundle savedInstanceState) {
	    // Inflate the layout for this fragment
	    View myView = inflater.inflate(R.layout.other_two, container, false);
		// ШРИФТ ХЕДЕРА
		textView4 = (TextView) myView.findViewById(R.id.textView4);
		// Typeface.createFromAsset throws if the asset is missing, so this path must match a file
		// packaged under assets.
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium.ttf");
		textView4.setTypeface(tf);
		other_two_scr = (ScrollView) myView.findViewById(R.id.other_two_scr);
		// Queued on the UI thread so fullScroll(FOCUS_DOWN) runs after measurement, when the
		// bottom of the content is known.
		other_two_scr.post(new Runnable() {                
		      @Override
		      public void run() {
		    	  other_two_scr.fullScroll(View.FOCUS_DOWN); 
		      } 
		});
		textView4 = (TextView) myView.findViewById(R.id.textView4);
		other_btn7 = (Button) myView.findViewById(R.id.other_btn7);
		other_btn8 = (Button) myView.findViewById(R.id.other_btn8);
		other_btn9 = (Button) myView.findViewById(R.id.other_btn9);
		other_btn10 = (Button) myView.findViewById(R.id.other_btn10);
		other_btn11 = (Button) myView.findViewById(R.id.other_btn11);
		other_btn12 = (Button) myView.findViewById(R.id.other_btn12);
		// All six buttons share this fragment as their listener, which is why onClick separates
		// them by id.
		other_btn7.setOnClickListener(this);
		other_btn8.setOnClickListener(this);
		other_btn9.setOnClickListener(this);
		other_btn10.setOnClickListener(this);
		other_btn11.setOnClickListener(this);
		other_btn12.setOnClickListener(this);
		return myView;
	  }

	@Override
	public void onClick(View v) {
		// Each case maps one button id to one string resource. For example, other_btn9 shows
		// other_code9, and an unlisted id changes nothing.
		switch(v.getId())  
        {  
            case R.id.other_btn7:
            	textView4.setText(R.string.other_code7);
            	break;
            case R.id.other_btn8:
            	textView4.setText(R.string.other_code8);
            	break;
            case R.id.other_btn9:
            	textView4.setText(R.string.other_code9);
            	break;
            case R.id.other_btn10:
            	textView4.setText(R.string.other_code10);
            	break;
            case R.id.other_btn11:
            	textView4.setText(R.string.other_code11);
            	break;
            case R.id.other_btn12:
            	textView4.setText(R.string.other_code12);
            	break;
            default:
            	break;
        }
	}
}
