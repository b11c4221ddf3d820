/*
 * Exercises MessageDialog on top of a fully set-up MainActivity: setters chained before or after
 * show, which views hide on null versus empty text, button and sub-note listeners, the input
 * field, the action button, the rating bar and the animated dismiss. Where a tap or call leads to
 * a dismiss, the test checks the dialog is still open, then calls idle to run the main looper's
 * queued work, after which the dismiss is expected to have happened.
 */
package app.book.alrayhan.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.book.alrayhan.MainActivity;
import app.book.alrayhan.R;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** MessageDialog shown from the example Activity as the app would: what it does and its rules. */
@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    /**
     * Each test gets a fresh Activity whose onCreate already opened its own welcome dialog; this
     * is a separate instance, so findViewById below reads only its views.
     */
    private final MessageDialog dialog =
            new MessageDialog(Robolectric.buildActivity(MainActivity.class).setup().get());
    /**
     * Listeners add the dialog they receive, so the list records how many calls came and which
     * dialog each one got.
     */
    private final List<MessageDialog> clicked = new ArrayList<>();

    /**
     * The generic return lets a caller name the view type, as in this.<TextView>view(id), without
     * a cast.
     */
    private <T extends View> T view(int id) {
        return dialog.findViewById(id);
    }

    private String text(int id) {
        return this.<TextView>view(id).getText().toString();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageSetBeforeShowAppearsOnceOpen() {
        // Any drawable serves; assertSame checks that this very instance reaches the ImageView.
        ColorDrawable image = new ColorDrawable(0xFF2E7D32);
        dialog.setTitleText("Title").setContentText("Body\nEnd").setNoteText("Note").setImage(image)
                .show();

        assertEquals("Title", text(R.id.title));
        assertEquals("Body\nEnd", text(R.id.body));
        assertEquals("Note", text(R.id.note));
        assertSame(image, this.<ImageView>view(R.id.image).getDrawable());
        for (int id : new int[] {R.id.title, R.id.body, R.id.note, R.id.image}) {
            assertEquals(View.VISIBLE, view(id).getVisibility());
        }
        // A non-null animation on the content view shows that show starts an entry animation.
        assertNotNull(view(android.R.id.content).getAnimation());

        // Setters still update the views after show: setContentText keeps markup as literal text,
        // while setContentTextHtml renders it, so Bold carries one StyleSpan over characters 0 to
        // 4.
        dialog.setContentText("plain <b>text</b>");
        assertEquals("plain <b>text</b>", text(R.id.body));
        dialog.setContentTextHtml("<b>Bold</b> text");
        Spanned html = (Spanned) this.<TextView>view(R.id.body).getText();
        assertEquals("Bold text", html.toString());
        assertEquals(1, html.getSpans(0, 4, StyleSpan.class).length);
    }

    @Test
    public void nullOrEmptyHidesTitleBodyAndNote() {
        dialog.show();
        // isShown is false if the view or any ancestor is not visible, a looser check than the
        // GONE asserted for the others.
        assertFalse(view(R.id.title).isShown());
        for (int id : new int[] {R.id.body, R.id.note, R.id.webView, R.id.image, R.id.layInput,
                R.id.ratingBar}) {
            assertEquals(View.GONE, view(id).getVisibility());
        }

        // Empty strings hide these three just as null does.
        dialog.setTitleText("").setContentText("").setNoteText("");
        for (int id : new int[] {R.id.title, R.id.body, R.id.note}) {
            assertEquals(View.GONE, view(id).getVisibility());
        }
    }

    @Test
    public void buttonsAndSubNoteHideOnlyOnNull() {
        // Buttons and the sub-note follow another rule: an empty string leaves them VISIBLE and
        // only null hides them, both before and after show.
        dialog.setConfirmText("").setCancelText("").setButtonActionText("").setSubNoteText("").show();
        for (int id : new int[] {R.id.btnSend, R.id.btnCancel, R.id.buttons_action, R.id.sub_note}) {
            assertEquals(View.VISIBLE, view(id).getVisibility());
        }

        dialog.setConfirmText(null).setCancelText(null).setButtonActionText(null).setSubNoteText(null);
        for (int id : new int[] {R.id.btnSend, R.id.btnCancel, R.id.buttons_action, R.id.sub_note}) {
            assertEquals(View.GONE, view(id).getVisibility());
        }
    }

    @Test
    public void webContentLoadsTheHtmlWithJavaScript() {
        dialog.setContentWebView("<p>Hello</p>").show();
        WebView webView = view(R.id.webView);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The HTML is passed through loadDataWithBaseURL, and the shadow keeps the data of the
        // last such call.
        assertEquals("<p>Hello</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void buttonTapCallsItsListener() {
        // The method references serve as click listeners that receive the dialog.
        dialog.setConfirmButton("OK", clicked::add)
                .setCancelButton("Cancel", clicked::add)
                .setActionButton("Choose", clicked::add)
                .show();
        view(R.id.btnSend).performClick();
        view(R.id.btnCancel).performClick();
        view(R.id.buttons_action).performClick();
        idle();

        // Each of the three taps calls its own listener once with this dialog, and with a listener
        // set the dialog stays open even after idle.
        assertEquals(List.of(dialog, dialog, dialog), clicked);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void buttonTapWithoutListenerDismissesAfterTheAnimation() {
        for (int id : new int[] {R.id.btnSend, R.id.btnCancel, R.id.buttons_action}) {
            // Each button gets its own fresh dialog, since a tap without a listener closes the
            // dialog it belongs to.
            MessageDialog dialog = new MessageDialog(Robolectric.buildActivity(MainActivity.class)
                    .setup().get()).setConfirmText("OK").setCancelText("Cancel")
                    .setButtonActionText("Choose");
            dialog.show();
            dialog.findViewById(id).performClick();
            // Right after the tap the dialog still shows; it closes only once idle has run the
            // queued work.
            assertTrue(dialog.isShowing());
            idle();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void resourceFormsOfTheButtonsShowTheString() {
        dialog.setConfirmButton(R.string.app_name, null)
                .setCancelButton(R.string.app_name, null)
                .setActionButton(R.string.app_name, null)
                .show();
        assertEquals("Alrayhan", text(R.id.btnSend));
        assertEquals("Alrayhan", text(R.id.btnCancel));
        // Confirm and cancel show the resolved string as text, while the action button shows it as
        // its hint.
        assertEquals("Alrayhan", this.<TextView>view(R.id.buttons_action).getHint().toString());
    }

    @Test
    public void subNoteTapCallsItsOwnListener() {
        // setSubNoteAction sets both the sub-note text and a listener apart from the buttons';
        // tapping it calls that listener and leaves the dialog open.
        dialog.setSubNoteAction("Details", clicked::add).show();
        assertEquals("Details", text(R.id.sub_note));
        view(R.id.sub_note).performClick();
        idle();

        assertEquals(List.of(dialog), clicked);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void inputErrorShowsUntilTheNextEdit() {
        // The third argument is the minimum line count: 1 here against 4 in the next test.
        dialog.setInputEditText("Name", InputType.TYPE_CLASS_TEXT, 1).show();
        TextInputLayout layout = view(R.id.layInput);
        EditText input = view(R.id.input);
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertEquals("Name", input.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_TEXT, input.getInputType());

        // getTextInput returns what is in the field now, including text typed after show.
        input.setText("Ali");
        assertEquals("Ali", dialog.getTextInput());
        dialog.setErrorInputEditText("Required");
        assertEquals("Required", layout.getError().toString());
        // Any edit clears the error set on the layout, so a single appended character leaves
        // getError null.
        input.append("!");
        assertNull(layout.getError());
    }

    @Test
    public void inputMinLinesAboveOneGivesAMultiLineBox() {
        dialog.setInputEditText("Notes", InputType.TYPE_TEXT_FLAG_MULTI_LINE, 4).show();
        EditText input = view(R.id.input);
        // A minimum of 4 lines also sets the gravity to top and start, so text begins in the upper
        // corner of the taller box.
        assertEquals(4, input.getMinLines());
        assertEquals(Gravity.TOP | Gravity.START, input.getGravity());
    }

    @Test
    public void actionButtonChoosesAValueAndReportsItsError() {
        dialog.setActionButton("Choose a colour", clicked::add).show();
        // The label given to setActionButton appears as a hint; setButtonActionText then fills in
        // the chosen value, which getTextActionButton returns.
        assertEquals("Choose a colour", this.<TextView>view(R.id.buttons_action).getHint().toString());

        dialog.setButtonActionText("Blue");
        assertEquals("Blue", dialog.getTextActionButton());
        dialog.setErrorButtonAction("Pick a colour");
        // The action button's error is expected as a Toast, read back through ShadowToast, and not
        // on the view.
        assertEquals("Pick a colour", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingBarShowsAndReadsTheUsersValue() {
        dialog.setRatingBar(3).show();
        RatingBar bar = view(R.id.ratingBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // A positive rating shows the bar at that value; getRatingBar reads the bar's current
        // value, fractions included, and a rating of 0 hides it again.
        assertEquals(3f, bar.getRating(), 0f);

        bar.setRating(4.5f);
        assertEquals(4.5f, dialog.getRatingBar(), 0f);
        dialog.setRatingBar(0);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void dismissWithAnimationFadesTheWindowThenCloses() {
        dialog.show();
        // dismissWithAnimation leaves the dialog showing until idle runs; by then the window alpha
        // has reached 0 and the dialog is closed.
        dialog.dismissWithAnimation();
        assertTrue(dialog.isShowing());
        idle();

        assertEquals(0f, dialog.getWindow().getAttributes().alpha, 0f);
        assertFalse(dialog.isShowing());
    }
}
