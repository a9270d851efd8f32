/*
 * A support-library fragment with two buttons that write the strings other_code13 and other_code14
 * into the header text view. The header also gets a font read from the assets. This page queues no
 * scroll to the bottom.
 */
package ru.quaberen.intercomscodes;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ru.quaberen.intercomscodesfree.R;

public class FragmentView3 extends Fragment implements View.OnClickListener {

	TextView			textView4;
	Button            other_btn13;
	Button            other_btn14;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View myView = inflater.inflate(R.layout.other_three, container, false);
		// ШРИФТ ХЕДЕРА
		textView4 = (TextView) myView.findViewById(R.id.textView4);
		// This throws if Roboto-Medium.ttf is not packaged under assets.
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
				"Roboto-Medium.ttf");
		textView4.setTypeface(tf);
		textView4 = (TextView) myView.findViewById(R.id.textView4);
		other_btn13 = (Button) myView.findViewById(R.id.other_btn13);
		other_btn14 = (Button) myView.findViewById(R.id.other_btn14);
		// The fragment is the listener for both buttons, and onClick separates them by view id.
		other_btn13.setOnClickListener(this);
		other_btn14.setOnClickListener(this);
		return myView;
	}

	@Override
	public void onClick(View v) {
		// Only these two ids change the header. Any other id leaves its text as it was.
		switch (v.getId()) {
		case R.id.other_btn13:
			textView4.setText(R.string.other_code13);
			break;
		case R.id.other_btn14:
			textView4.setText(R.string.other_code14);
			break;
		default:
			break;
		}
	}
}
