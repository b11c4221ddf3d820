/*
 * Checks the generated bindings for the text and progress dialog layouts: inflate attaches the
 * root and fills each field with the view of its id, and bind throws a NullPointerException naming
 * a required id it cannot find.
 */
package app.book.alrayhan.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.book.alrayhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * Wrapping the test application in AppTheme makes views inflated here resolve their theme
     * attributes from that style.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void dialogViewTextBindingBindsEveryView() {
        FrameLayout parent = new FrameLayout(inflater.getContext());
        // With attachToParent true the root is added to parent, so it becomes the parent's first
        // child.
        DialogViewTextBinding binding = DialogViewTextBinding.inflate(inflater, parent, true);
        assertSame(binding.getRoot(), parent.getChildAt(0));
        assertEquals(R.id.header, binding.header.getId());
        assertSame(binding.image, binding.header.getChildAt(0));
        assertEquals(R.id.title, binding.title.getId());
        assertEquals(R.id.body, binding.body.getId());
        assertEquals(R.id.webView, binding.webView.getId());
        assertEquals(R.id.note, binding.note.getId());
        assertEquals(R.id.sub_note, binding.subNote.getId());
        // The test expects the EditText two levels below layInput, with one container between
        // them.
        assertSame(binding.layInput, binding.input.getParent().getParent());
        assertEquals(R.id.ratingBar, binding.ratingBar.getId());
        assertEquals(R.id.buttons_action, binding.buttonsAction.getId());
        assertEquals(R.id.btnSend, binding.btnSend.getId());
        assertEquals(R.id.btnCancel, binding.btnCancel.getId());
        assertEquals(1, binding.scroll.getChildCount());
    }

    @Test
    public void dialogProgressBindingBindsTheIndicator() {
        DialogProgressBinding binding = DialogProgressBinding.inflate(inflater);
        assertSame(binding.avi, binding.getRoot().getChildAt(0));
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        // Only webView is taken out of an otherwise full tree, so it is the id the message must
        // name.
        DialogViewTextBinding full = DialogViewTextBinding.inflate(inflater);
        ((ViewGroup) full.webView.getParent()).removeView(full.webView);
        NullPointerException textError = assertThrows(NullPointerException.class,
                () -> DialogViewTextBinding.bind(full.getRoot()));
        assertEquals("Missing required view with ID: app.book.alrayhan:id/webView",
                textError.getMessage());

        // An empty frame has no avi child, so bind fails instead of returning a binding.
        FrameLayout empty = new FrameLayout(inflater.getContext());
        NullPointerException progressError = assertThrows(NullPointerException.class,
                () -> DialogProgressBinding.bind(empty));
        assertEquals("Missing required view with ID: app.book.alrayhan:id/avi",
                progressError.getMessage());
    }
}
