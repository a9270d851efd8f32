/*
 * A feedback and about screen. Three buttons open web pages through ACTION_VIEW intents. A form
 * with address, subject and body fields is packed into an ACTION_SEND intent and offered through
 * an app chooser. onCreate wires all of this and pre-fills the subject with a resource text and
 * Constants.VERSION_NAME. A touch listener on a container layout hides the soft keyboard. onclick
 * opens an about dialog through the older showDialog/onCreateDialog pair, which builds the dialog
 * for id DIALOG and logs when it is shown, cancelled or dismissed.
 */
package ru.quaberen.intercomscodes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import ru.quaberen.intercomscodesfree.R;

public class EmailActivity extends Activity {

/**
 * Tag shared by every Log.d call that traces the about dialog.
 */
final String LOG_TAG = "myLogs";
/**
 * Id given to showDialog. onCreateDialog builds the about dialog only when it receives this value.
 */
final int DIALOG = 1;

Button send;
Button more_apps;
Button vkontakte_btn;
EditText address;
EditText subject;
EditText emailtext;
/**
 * Holds the dialog most recently built by onCreateDialog.
 */
Dialog dialog;

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.email);
//Убираем перелиствание экрана при нажатии на текстовое поле
findViewById(R.id.LinearLayout7).requestFocus();
// Touching the container outside the text fields hides the keyboard if it is showing and then
// pulls focus back to the container.
findViewById(R.id.LinearLayout7)
.setOnTouchListener(new View.OnTouchListener() {
public boolean onTouch(View v, MotionEvent event) {
InputMethodManager imm = (InputMethodManager) EmailActivity.this
.getSystemService(Context.INPUT_METHOD_SERVICE);
// Если клавиатура вызвана, то закрываем её
if (imm.isActive()) {
// getCurrentFocus returns null when no view in the window has focus. Hiding the keyboard needs
// that view's window token, so the check guards the call.
View focusedView = EmailActivity.this.getCurrentFocus();
if (focusedView != null) {
imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
}
}
// The result of requestFocus is returned as the touch result, so the event counts as handled only
// when the container actually takes focus.
return v.requestFocus();
};
});

//Кнопка поставить оценку
Button b = (Button)findViewById(R.id.market_btn); // Распознаем и инициализируем кнопку
b.setOnClickListener(new View.OnClickListener() { // Вызываем реализацию нажатия кнопки
public void onClick(View arg0) {
Uri address = Uri.parse("https://play.google.com/store/apps/details?id=ru.quaberen.intercomscodesfree");
Intent surf = new Intent(Intent.ACTION_VIEW,address);
startActivity(surf);
}
});
//Кнопка еще приложения
more_apps=(Button)findViewById(R.id.more_apps); // Распознаем и инициализируем кнопку
more_apps.setOnClickListener(new View.OnClickListener() { // Вызываем реализацию нажатия
// кнопки
public void onClick(View arg0) {
	Uri address = Uri.parse("https://play.google.com/store/apps/developer?id=example_developer");
	Intent surf = new Intent(Intent.ACTION_VIEW,address);
	startActivity(surf);
}
});
//Кнопка Вконтакте
vkontakte_btn=(Button)findViewById(R.id.vkontakte_btn); // Распознаем и инициализируем кнопку
vkontakte_btn.setOnClickListener(new View.OnClickListener() { // Вызываем реализацию нажатия
// кнопки
public void onClick(View arg0) {
	Uri address = Uri.parse("https://vk.com/example_community");
	Intent surf = new Intent(Intent.ACTION_VIEW,address);
	startActivity(surf);
}
});
//Всё что ниже для отправки почты
send=(Button)findViewById(R.id.send_btn);
// The three form fields are read only when send is pressed, so the values sent are whatever the
// user has typed by then.
address=(EditText)findViewById(R.id.email_address);
subject=(EditText)findViewById(R.id.email_subject);
emailtext=(EditText)findViewById(R.id.email_text);
// Builds the subject from the resource text, one space and VERSION_NAME, for example "<text> 2.2".
// The user can still edit it before sending.
subject.setText(getString(R.string.about_text3) + " " + Constants.VERSION_NAME); 
//Событие для Отправки почты  
send.setOnClickListener(new View.OnClickListener() {
public void onClick(View v) {
	Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	emailIntent.setType("text/plain");
	// EXTRA_EMAIL expects a String array, so the single address as typed is wrapped in a
	// one-element array.
	emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { address.getText().toString() });
	emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,  emailtext.getText().toString());
	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject.getText().toString());
	// createChooser shows the app picker on every send, titled with the given string, instead of
	// going straight to a default mail app.
	startActivity(Intent.createChooser(emailIntent, "Отправка письма"));
	}
});
}

/**
 * The framework calls this on the first showDialog(DIALOG) and keeps the returned dialog, so later
 * showDialog calls reuse it and this body normally runs once per activity instance.
 */
protected Dialog onCreateDialog(int id) {
    if (id == DIALOG) {
      Log.d(LOG_TAG, "Create");
      // The message is resource text, a space, VERSION_NAME and a second resource text. A plain OK
      // button with a null listener just closes the dialog.
      AlertDialog.Builder adb = new AlertDialog.Builder(this);
      // заголовок
      adb.setTitle(R.string.about_title);
      // иконка
      adb.setIcon(R.drawable.info);
      // сообщение
      adb.setMessage(getString(R.string.about_message1) + " " + Constants.VERSION_NAME + getString(R.string.about_message2));
      // кнопка положительного ответа
      adb.setPositiveButton("OK", null);
      // создаем диалог
      dialog = adb.create();
      // The show, cancel and dismiss listeners only write to the log and do not change any state.
      dialog.setOnShowListener(new DialogInterface.OnShowListener() {
        
        @Override
        public void onShow(DialogInterface dialog) {
          Log.d(LOG_TAG, "Show");        }
      });
      dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        
        @Override
        public void onCancel(DialogInterface dialog) {
          Log.d(LOG_TAG, "Cancel");        }
      });
      dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
          Log.d(LOG_TAG, "Dismiss");        }
      });
      return dialog;
      } else {
      // Ids other than DIALOG go to the default implementation.
      return super.onCreateDialog(id);
    }
  }

/**
 * Public and taking a single View, the form a method needs to serve as a click handler bound by
 * name. It asks for the about dialog by id.
 */
public void onclick(View v) {
    showDialog(DIALOG);
    }

}
