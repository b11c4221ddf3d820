/*
 * Holds typed references to each view of the dialog_view_text layout that the message dialog uses:
 * a RelativeLayout root with a header, an image, title and body texts, a WebView, a scroll view,
 * note and sub-note texts, a rating bar, an input field with its layout, and three buttons.
 * inflate turns the layout into a view tree and hands its root to bind. bind finds each child by
 * id in a fixed order and builds the binding only when all fourteen are present. Views are
 * resolved once, so callers read the public final fields instead of repeating findViewById.
 */
package app.book.alrayhan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.book.alrayhan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.willy.ratingbar.ScaleRatingBar;

public final class DialogViewTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView body;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSend;

  /**
   * Bound from the id buttons_action. MessageDialog sets its hint or text and reads its text back.
   */
  @NonNull
  public final MaterialButton buttonsAction;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ShapeableImageView image;

  /**
   * MessageDialog returns this field's text from getTextInput, while error messages go on
   * layInput, which is cleared as the user types.
   */
  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout layInput;

  @NonNull
  public final MaterialTextView note;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final MaterialTextView subNote;

  @NonNull
  public final MaterialTextView title;

  /**
   * MessageDialog loads HTML pages into this view, and it can show alongside body.
   */
  @NonNull
  public final WebView webView;

  private DialogViewTextBinding(@NonNull RelativeLayout rootView, @NonNull MaterialTextView body,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSend,
      @NonNull MaterialButton buttonsAction, @NonNull RelativeLayout header,
      @NonNull ShapeableImageView image, @NonNull TextInputEditText input,
      @NonNull TextInputLayout layInput, @NonNull MaterialTextView note,
      @NonNull ScaleRatingBar ratingBar, @NonNull NestedScrollView scroll,
      @NonNull MaterialTextView subNote, @NonNull MaterialTextView title,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.body = body;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.buttonsAction = buttonsAction;
    this.header = header;
    this.image = image;
    this.input = input;
    this.layInput = layInput;
    this.note = note;
    this.ratingBar = ratingBar;
    this.scroll = scroll;
    this.subNote = subNote;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here and attachToParent is honoured by the addView below, so a true value
    // needs a non-null parent. The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_view_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewTextBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id naming the first missing
    // view. Lookups run in this order and stop at the first failure. For example, if note is
    // missing, ratingBar and every view after it are never searched.
    missingId: {
      id = R.id.body;
      MaterialTextView body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSend;
      MaterialButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.buttons_action;
      MaterialButton buttonsAction = rootView.findViewById(id);
      if (buttonsAction == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.input;
      TextInputEditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.layInput;
      TextInputLayout layInput = rootView.findViewById(id);
      if (layInput == null) {
        break missingId;
      }

      id = R.id.note;
      MaterialTextView note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sub_note;
      MaterialTextView subNote = rootView.findViewById(id);
      if (subNote == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // This point is reached only when all fourteen lookups succeeded. The cast requires the root
      // to be a RelativeLayout.
      return new DialogViewTextBinding((RelativeLayout) rootView, body, btnCancel, btnSend,
          buttonsAction, header, image, input, layInput, note, ratingBar, scroll, subNote, title,
          webView);
    }
    // Turns the numeric id into its resource name, so the exception names the view the layout
    // lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
