package app.book.alrayhan;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application, declared in the manifest. Keeps the application context for code that
 * has none of its own, such as utils.Utility.
 */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }
}
