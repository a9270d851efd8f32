/*
 * Shows a screen with one text view and two buttons; the activity is itself the click listener for
 * both and fills the text view with a different string resource per button. The text view's font
 * is loaded from the app's assets. photo_alert builds a confirmation dialog whose positive button
 * opens an app store page through an ACTION_VIEW intent, while the negative button only closes it.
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

public class VizitActivity extends Activity implements View.OnClickListener {
	
	
	Button vizit_btn1;
	Button vizit_btn2;
	TextView textView3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vizit);

        // используемый шрифт
        final String customFonts = "Roboto-Medium.ttf";  // устанавливаем шрифт

		/* текст */
        textView3 = (TextView) findViewById(R.id.textView3);
        // createFromAsset fails at runtime if the font file is absent from assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(), customFonts);
        textView3.setTypeface(typeface);


        textView3 = (TextView) findViewById(R.id.textView3);

        // Найдите кнопки
        vizit_btn1 = (Button) findViewById(R.id.vizit_btn1);
        vizit_btn2 = (Button) findViewById(R.id.vizit_btn2);

        // Установите обработчики нажатий на панели
        vizit_btn1.setOnClickListener(this);
        vizit_btn2.setOnClickListener(this);

    }

    public void onClick(View v) {
        // Clicks are dispatched by view id, and ids other than the two buttons leave the text
        // unchanged.
        switch (v.getId()) {
			case R.id.vizit_btn1:
				this.textView3.setText(R.string.vizit_code1);

				break;
			case R.id.vizit_btn2:
				this.textView3.setText(R.string.vizit_code2);

				break;
        }
    }

	// диалог с предложением открыть страницу приложения в Google Play
	public void photo_alert(View view){

		AlertDialog.Builder alertDialog= new AlertDialog.Builder(VizitActivity.this);

		//установите заголовок
		alertDialog.setTitle(R.string.pro_title2);
		alertDialog.setIcon(R.drawable.photos);
		alertDialog.setMessage(getString(R.string.pro_message2));
		// Being cancelable lets the back key or an outside tap close the dialog without choosing.
		alertDialog.setCancelable(true);
		alertDialog.setPositiveButton("Да", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String apkUrl= "https://play.google.com/store/apps/details?id=ru.quaberen.intercomscodes";

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(apkUrl));
				// NEW_TASK starts the viewer in its own task rather than on top of this activity's
				// stack.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

				dialog.dismiss();
			}
		});

		alertDialog.setNegativeButton("Нет", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// cancel, unlike dismiss, would also trigger a cancel listener, though none is set
				// here.
				dialog.cancel();
			}

		});
		alertDialog.show();
	}
}
