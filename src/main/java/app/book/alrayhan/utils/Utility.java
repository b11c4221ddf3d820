package app.book.alrayhan.utils;

import android.widget.Toast;

import app.book.alrayhan.App;

public class Utility {

    /**
     * Shows text as a Toast through the application context; isLong picks the long duration.
     */
    public static void showToast(String text, boolean isLong) {
        Toast.makeText(App.getContext(), text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
