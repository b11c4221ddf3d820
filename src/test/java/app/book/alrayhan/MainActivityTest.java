/*
 * Checks with Robolectric that starting MainActivity leaves a dialog showing, with its title view
 * visible and reading Welcome.
 */
package app.book.alrayhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts the example as the launcher would and finds its dialog open. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startOpensTheMessageDialog() {
        // setup drives the Activity through create, start and resume, so the dialog opened in
        // onCreate is already up; getLatestDialog returns the most recently shown one.
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(R.id.title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Welcome", title.getText().toString());
    }
}
