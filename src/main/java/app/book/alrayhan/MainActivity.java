package app.book.alrayhan;

import android.app.Activity;
import android.os.Bundle;

import app.book.alrayhan.dialogs.MessageDialog;

/**
 * Example start of the library: opens a MessageDialog as the rest of the app would.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MessageDialog(this)
                .setTitleText("Welcome")
                .setContentText("This dialog is shown by MainActivity.")
                .setConfirmButton("OK", null)
                .setCancelButton("Cancel", null)
                .show();
    }
}
