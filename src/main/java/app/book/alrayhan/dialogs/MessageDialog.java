/*
 * Shows a modal message dialog built on the dialog_view_text layout. Its parts (title, body as
 * plain text, HTML or a WebView page, note, sub-note, image, rating, input field and three
 * buttons) are configured through chainable setters. Each setter stores its value in a field and
 * applies it at once if the views already exist. onCreate finds the views and replays the stored
 * values, so setters work before or after show. A null value hides the matching view, and for
 * title, body, WebView, note and input an empty string does too. Button clicks go to the
 * registered OnSweetClickListener. When none is set, a click starts dismissWithAnimation, whose
 * modal-out animation ends by calling Dialog.dismiss.
 */
package app.book.alrayhan.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;

import app.book.alrayhan.R;
import app.book.alrayhan.utils.Utility;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.willy.ratingbar.ScaleRatingBar;

public class MessageDialog extends Dialog implements View.OnClickListener {

    /**
     * The in set scales the content view each time the dialog starts. The out set closes the
     * dialog through the listener set up in the constructor.
     */
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    /**
     * Fades the whole window's alpha from 1 to 0 over 120 ms during dismissWithAnimation.
     */
    private Animation mOverlayOutAnim;
    /**
     * Holds the window's content frame, found in onCreate. It is null until then, so the animation
     * code here needs onCreate to have run.
     */
    private View mDialogView;

    /**
     * Pending values for each view, written by the setters and replayed in onCreate. A null leaves
     * the matching view hidden.
     */
    private String mConfirmText;
    private String mCancelText;
    private String mTitleText;
    private String mNoteText;
    private String mContentText;
    private String mContentStringWebView;
    private String mButtonActionText;
    private String subNoteText;

    private Drawable imgDrawable;
    /**
     * Zero means no rating and hides the bar.
     */
    private float rating = 0;
    private String hintInput;
    /**
     * The input type and minimum line count for the input field, stored with hintInput and applied
     * together by setInputEditText.
     */
    int typeInput;
    int minLines;

    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mCancelClickListener;
    private OnSweetClickListener mActionClickListener;
    private OnSweetClickListener mSubNoteClickListener;

    private OnSweetRustListener onSweetRustListener;

    /**
     * View references stay null until onCreate, which is why each setter checks them before
     * touching a view.
     */
    private ShapeableImageView imageView;

    private NestedScrollView scroll;
    private MaterialButton send;
    private MaterialButton cancel;
    private MaterialButton buttonsAction;

    private MaterialTextView title;
    private MaterialTextView body;
    private WebView webView;
    private MaterialTextView note;
    private MaterialTextView sub_note;


    private TextInputEditText inputEditText;
    private  TextInputLayout inputLay;

    ScaleRatingBar ratingBar;

    public MessageDialog(@NonNull Context context) {
        super(context);

        // The back key and outside taps close the dialog through Dialog's own dismiss, which does
        // not run the out animation.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Loads both animations once per dialog. The casts require each anim resource to have a
        // set at its root.
        mModalInAnim  = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_in);
        mModalOutAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_out);
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden so the content does not reappear in its un-animated state once the
                // animation stops, before the window closes.
                mDialogView.setVisibility(View.GONE);
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Calls the base Dialog.dismiss, posted so it runs after the current
                        // animation callback returns. The qualified super is needed to reach it
                        // from the inner class.
                        MessageDialog.super.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mOverlayOutAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Each frame lowers the window alpha: at interpolatedTime 0.25 the alpha is 0.75,
                // and at 1 the window is fully transparent.
                WindowManager.LayoutParams wlp = getWindow().getAttributes();
                wlp.alpha = 1 - interpolatedTime;
                getWindow().setAttributes(wlp);
            }
        };
        mOverlayOutAnim.setDuration(120);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views below are looked up on the dialog window. Each id must exist in this layout,
        // or the listener calls that follow throw.
        setContentView(R.layout.dialog_view_text);

        // The content frame, not the decor view, receives the in and out animations and is hidden
        // when the out animation ends.
        mDialogView = getWindow().getDecorView()
                .findViewById(android.R.id.content);

        scroll = findViewById(R.id.scroll);
        imageView = findViewById(R.id.image);
        title = findViewById(R.id.title);
        body = findViewById(R.id.body);
        webView = findViewById(R.id.webView);
        note = findViewById(R.id.note);
        sub_note = findViewById(R.id.sub_note);
        send = findViewById(R.id.btnSend);
        cancel = findViewById(R.id.btnCancel);
        buttonsAction = findViewById(R.id.buttons_action);
        ratingBar = findViewById(R.id.ratingBar);

        inputEditText = findViewById(R.id.input);
        inputLay = findViewById(R.id.layInput);


        // Only these three buttons route to onClick. sub_note gets its own listener in
        // setSubNoteText.
        cancel.setOnClickListener(this);
        send.setOnClickListener(this);
        buttonsAction.setOnClickListener(this);

        // Replays values set before the views existed, and the order matters. setContentTextHtml
        // runs after setContentText on the string it stored, newlines as <br>, so the body ends up
        // showing the HTML-parsed form with its line breaks.
        setTitleText(mTitleText);
        setContentText(mContentText);
        setContentTextHtml(mContentText);
        setContentWebView(mContentStringWebView);
        setCancelText(mCancelText);
        setButtonActionHint(mButtonActionText);
        setSubNoteText(subNoteText);
        setConfirmText(mConfirmText);
        setNoteText(mNoteText);
        setImage(imgDrawable);
        setRatingBarValue(rating);
        setInputEditText(hintInput, typeInput, minLines);

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog background.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Undoes what dismissWithAnimation left, so a dismissed dialog shows again.
        mDialogView.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.alpha = 1;
        getWindow().setAttributes(wlp);
        mDialogView.startAnimation(mModalInAnim);
    }

    /**
     * Needs onCreate to have run, because inputLay is null before it. The text watcher clears the
     * error again on the next edit.
     */
    public void setErrorInputEditText(String error){
        inputLay.setErrorEnabled(true);
        inputLay.setError(error);
    }
    /**
     * Reports the message as a toast through Utility rather than on the button itself.
     */
    public void setErrorButtonAction(String error){
        Utility.showToast(error, false);
    }

    /**
     * Reads the live field, so it needs onCreate to have run. The text is returned untrimmed.
     */
    public String getTextInput(){
        return inputEditText.getText().toString();
    }
    /**
     * Returns the button's text. setButtonActionText sets that text, while setButtonActionHint and
     * setActionButton set only the hint.
     */
    public String getTextActionButton(){
        return buttonsAction.getText().toString();
    }

    /**
     * Shows the input field with the given hint, input type and minimum lines, and a null or empty
     * hint hides it. For example, minLines 4 makes a four-line box with text starting at the top,
     * while 1 or less keeps the layout's own height and gravity. Each call made while the views
     * exist adds a text watcher that clears the error as the user types.
     */
    public MessageDialog setInputEditText(String inputEditTextHint , int typeInput , int minLines) {
        this.hintInput = inputEditTextHint;
        this.typeInput = typeInput;
        this.minLines = minLines;
        if (inputLay != null){
            if (inputEditTextHint != null) {
                if (hintInput.isEmpty()) {
                    inputLay.setVisibility(View.GONE);
                } else {
                    inputLay.setVisibility(View.VISIBLE);
                    // The hint is parsed as HTML, so markup in it is rendered rather than shown
                    // literally.
                    inputEditText.setHint(Html.fromHtml(hintInput));
                    inputEditText.setInputType(typeInput);
                    if (minLines > 1){
                        inputEditText.setMinLines(minLines);
                        inputEditText.setGravity(Gravity.TOP | Gravity.START);
                    }
                }
            } else {
                inputLay.setVisibility(View.GONE);
            }
            inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    inputLay.setError(null);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        return this;
    }

    /**
     * A null or empty value hides the title. Otherwise the title is shown with its HTML markup
     * rendered.
     */
    public MessageDialog setTitleText(String title) {
        mTitleText = title;
        if (this.title != null) {
            if (mTitleText != null) {
                if (mTitleText.isEmpty()){
                    this.title.setVisibility(View.GONE);
                }else {
                    this.title.setVisibility(View.VISIBLE);
                    this.title.setText(Html.fromHtml(mTitleText));
                }
            } else {
                this.title.setVisibility(View.GONE);
            }
        }

        return this;
    }

    public MessageDialog setContentText(String content) {
        mContentText = content;
        // When no title was ever set, the title turns invisible rather than gone, so it keeps its
        // space above the body.
        if (mTitleText == null && this.title != null ){
            this.title.setVisibility(View.INVISIBLE);
        }

        if (this.body != null) {
            if (mContentText != null ) {
                if (mContentText.isEmpty()){
                    body.setVisibility(View.GONE);
                }else {
                    body.setVisibility(View.VISIBLE);
                    // Stored with breaks for the HTML replay in onCreate; the view shows the plain text.
                    mContentText = mContentText.replaceAll("\n" , "<br>");
                    body.setText(content);
                }
            }else {
                body.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Renders content as HTML, and a null or empty value hides the body. In onCreate this method
     * receives the stored text with newlines already turned into <br>, so "a\nb" arrives as
     * "a<br>b" and shows on two lines.
     */
    public MessageDialog setContentTextHtml(String content) {
        mContentText = content;
        if (mTitleText == null && this.title != null ){
            this.title.setVisibility(View.INVISIBLE);
        }

        if (this.body != null) {
            if (mContentText != null ) {
                if (content.isEmpty()){
                    body.setVisibility(View.GONE);
                }else {
                    body.setVisibility(View.VISIBLE);
                    body.setText(HtmlCompat.fromHtml(mContentText, HtmlCompat.FROM_HTML_MODE_LEGACY));
                }
            }else {
                body.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Loads content as an HTML page with no base URL and JavaScript enabled, and a null or empty
     * value hides the WebView. The page shows independently of the body text, so both may be
     * visible.
     */
    public MessageDialog setContentWebView(String content) {
        mContentStringWebView = content;
        if (mTitleText == null && this.title != null ){
            this.title.setVisibility(View.INVISIBLE);
        }

        if (this.webView != null) {
            if (mContentStringWebView != null ) {
                if (content.isEmpty()){
                    webView.setVisibility(View.GONE);
                }else {
                    webView.setVisibility(View.VISIBLE);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.loadDataWithBaseURL(null, mContentStringWebView,"text/html", "utf-8", null);
                }
            }else {
                webView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Shown as plain text, and a null or empty value hides the note.
     */
    public MessageDialog setNoteText(String content) {
        mNoteText = content;
        if (this.note != null) {
            if (mNoteText != null ) {
                if (mNoteText.isEmpty()){
                    note.setVisibility(View.GONE);
                }else {
                    note.setVisibility(View.VISIBLE);
                    note.setText(mNoteText);
                }
            }else {
                note.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Only null hides the cancel button. An empty string leaves it visible with no label.
     */
    public MessageDialog setCancelText(String text) {
        mCancelText = text;
        if (cancel != null) {
            if (mCancelText != null ) {
                cancel.setVisibility(View.VISIBLE);
                cancel.setText(mCancelText);
            }else {
                cancel.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Sets the visible label. It shares mButtonActionText with setButtonActionHint, so onCreate
     * replays whichever value was stored last, as a hint.
     */
    public MessageDialog setButtonActionText(String text) {
        mButtonActionText = text;
        if (buttonsAction != null) {
            if (mButtonActionText != null ) {
                buttonsAction.setVisibility(View.VISIBLE);
                buttonsAction.setText(mButtonActionText);
            }else {
                buttonsAction.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Sets the hint, not the text, and only null hides the button. This is the form onCreate
     * replays.
     */
    public MessageDialog setButtonActionHint(String text) {
        mButtonActionText = text;
        if (buttonsAction != null) {
            if (mButtonActionText != null ) {
                buttonsAction.setVisibility(View.VISIBLE);
                buttonsAction.setHint(mButtonActionText);
            }else {
                buttonsAction.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Only null hides the sub-note. The click handler reads mSubNoteClickListener when clicked, so
     * a listener set after this call still works, and with none set a click does nothing.
     */
    public MessageDialog setSubNoteText(String text) {
        subNoteText = text;
        if (sub_note != null) {
            if (subNoteText != null ) {
                sub_note.setVisibility(View.VISIBLE);
                sub_note.setText(subNoteText);
                sub_note.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSubNoteClickListener != null) {
                            mSubNoteClickListener.onClick(MessageDialog.this);
                        }
                    }
                });
            }else {
                sub_note.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Only null hides the confirm button. An empty string leaves it visible without a label.
     */
    public MessageDialog setConfirmText(String text) {
        mConfirmText = text;
        if (send != null) {
            if (mConfirmText != null ) {
                send.setVisibility(View.VISIBLE);
                send.setText(mConfirmText);
            }else {
                send.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Private, so callers go through setRatingBar. A value of 0 hides the bar and any other value
     * shows it; for example, 4f shows the bar set to 4.
     */
    private MessageDialog setRatingBarValue( float value) {
        rating = value;
        if (ratingBar != null) {
            if (rating != 0 ) {
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating(rating);
            }else {
                ratingBar.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Before onCreate, returns the stored value. Afterwards, returns what the bar currently holds,
     * which can differ once the user changes it.
     */
    public float getRatingBar(){
        if (ratingBar != null)
            return ratingBar.getRating();
        return rating;
    }

    public MessageDialog setRatingBar( float value) {
        this.setRatingBarValue(value);
        return this;
    }

    public MessageDialog setImage(Drawable drawable) {
        imgDrawable = drawable;
        if (imageView != null) {
            if (imgDrawable != null ) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(imgDrawable);
            }else {
                imageView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Goes through setButtonActionHint, so the label shows as the button's hint.
     */
    public MessageDialog setActionButton(String text, OnSweetClickListener listener) {
        setButtonActionHint(text);
        setActionClickListener(listener);
        return this;
    }

    public MessageDialog setSubNoteAction(String text, OnSweetClickListener listener) {
        setSubNoteText(text);
        setSubNoteClickListener(listener);
        return this;
    }

    /**
     * The resId overloads resolve the string from the dialog's context and then take the String
     * path.
     */
    public MessageDialog setActionButton(int resId, OnSweetClickListener listener) {
        setActionButton(getContext().getResources().getString(resId), listener);
        return this;
    }

    public MessageDialog setConfirmButton (String text, OnSweetClickListener listener) {
        setConfirmText(text);
        setConfirmClickListener(listener);
        return this;
    }

    public MessageDialog setConfirmButton (int resId, OnSweetClickListener listener) {
        setConfirmButton(getContext().getResources().getString(resId), listener);
        return this;
    }

    public MessageDialog setCancelButton (String text, OnSweetClickListener listener) {
        setCancelText(text);
        setCancelClickListener(listener);
        return this;
    }

    public MessageDialog setCancelButton (int resId, OnSweetClickListener listener) {
        setCancelButton(getContext().getResources().getString(resId), listener);
        return this;
    }

    public MessageDialog setActionClickListener (OnSweetClickListener listener) {
        mActionClickListener = listener;
        return this;
    }

    public MessageDialog setSubNoteClickListener (OnSweetClickListener listener) {
        mSubNoteClickListener = listener;
        return this;
    }
    public MessageDialog setCancelClickListener (OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public MessageDialog setConfirmClickListener (OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }
    public MessageDialog setRustListener (OnSweetRustListener listener) {
        onSweetRustListener = listener;
        return this;
    }

    /**
     * A click runs the matching listener, which is then responsible for closing the dialog. Only
     * when no listener is set does the dialog dismiss itself with animation.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCancel) {
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(MessageDialog.this);
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.btnSend) {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(MessageDialog.this);
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.buttons_action) {
            if (mActionClickListener != null) {
                mActionClickListener.onClick(MessageDialog.this);
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.sub_note) {
            if (mSubNoteClickListener != null) {
                mSubNoteClickListener.onClick(MessageDialog.this);
            } else {
                dismissWithAnimation();
            }
        }
    }

    /**
     * Starts both animations together. The first child of the content frame drives the window
     * fade, while the frame plays the out set, whose end hides the frame and dismisses the dialog.
     * This needs onCreate to have run and the content frame to have a child.
     */
    public void dismissWithAnimation() {
        ((ViewGroup) mDialogView).getChildAt(0).startAnimation(mOverlayOutAnim);
        mDialogView.startAnimation(mModalOutAnim);
    }

    /**
     * Receives the dialog itself, so the handler can read the input or rating and close it.
     */
    public interface OnSweetClickListener {
        void onClick(MessageDialog sDialog);
    }
    /**
     * Declares a click callback and a string-value callback. setRustListener stores an instance of
     * it.
     */
    public interface OnSweetRustListener {
        void onClick (MessageDialog sDialog);
        void onRustValue(String value);
    }

}
