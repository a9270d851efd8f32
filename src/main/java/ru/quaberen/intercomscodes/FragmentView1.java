/*
 * A support-library fragment that shows six code strings. Tapping one of its six buttons writes
 * that entry's string resource into the header text view. onCreateView inflates the other_one
 * layout, applies a font read from the assets to the header, queues a scroll to the bottom and
 * registers the fragment as the listener for every button. onClick separates the buttons by view
 * id.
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

public class FragmentView1 extends Fragment implements View.OnClickListener {

	/**
	 * Kept as a field because onClick changes its text long after onCreateView has returned.
	 */
	TextView			textView4;
	ScrollView        other_one_scr;
	Button            other_btn1;
	Button            other_btn2;
	Button            other_btn3;
	Button            other_btn4;
	Button            other_btn5;
	Button            other_btn6;

	  @Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container,
	      Bundle savedInstanceState) {
	    // attachToRoot is false because the fragment manager adds the returned view to the
	    // container itself. Passing true would give the view a parent twice and fail.
	    View myView = inflater.inflate(R.layout.other_one, container, false);
		// ШРИФТ ХЕДЕРА
		textView4 = (TextView) myView.findViewById(R.id.textView4);
		// getActivity() supplies the asset manager here because the fragment is attached to its
		// activity while onCreateView runs.
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium.ttf");
		textView4.setTypeface(tf);
		other_one_scr = (ScrollView) myView.findViewById(R.id.other_one_scr);
		// Posted so the scroll runs after the ScrollView is laid out. Run directly, fullScroll
		// would find no content height yet.
		other_one_scr.post(new Runnable() {                
		      @Override
		      public void run() {
		    	  other_one_scr.fullScroll(View.FOCUS_DOWN); 
		      } 
		});
		textView4 = (TextView) myView.findViewById(R.id.textView4);
		other_btn1 = (Button) myView.findViewById(R.id.other_btn1);
		other_btn2 = (Button) myView.findViewById(R.id.other_btn2);
		other_btn3 = (Button) myView.findViewById(R.id.other_btn3);
		other_btn4 = (Button) myView.findViewById(R.id.other_btn4);
		other_btn5 = (Button) myView.findViewById(R.id.other_btn5);
		other_btn6 = (Button) myView.findViewById(R.id.other_btn6);
		// The fragment itself is the one listener shared by all six buttons.
		other_btn1.setOnClickListener(this);
		other_btn2.setOnClickListener(this);
		other_btn3.setOnClickListener(this);
		other_btn4.setOnClickListener(this);
		other_btn5.setOnClickListener(this);
		other_btn6.setOnClickListener(this);
		return myView;
	  }

	@Override
	public void onClick(View v) {
		// Any view id not handled here reaches default and leaves the header text unchanged.
		switch(v.getId())  
        {  
            case R.id.other_btn1:
            	textView4.setText(R.string.other_code1);
            	break;
            case R.id.other_btn2:
            	textView4.setText(R.string.other_code2);
            	break;
            case R.id.other_btn3:
            	textView4.setText(R.string.other_code3);
            	break;
            case R.id.other_btn4:
            	textView4.setText(R.string.other_code4);
            	break;
            case R.id.other_btn5:
            	textView4.setText(R.string.other_code5);
            	break;
            case R.id.other_btn6:
            	textView4.setText(R.string.other_code6);
            	break;
            default:
            	break;
        }
	}
}
