/*
 * Builds a text-post screen where the user types text, picks a background colour from a row of
 * circles and a size from a row of font options, then posts. The setup methods store each option's
 * meaning in its view's tag (a colour resource id or the child index) and preselect the first
 * child. submitPost reads those tags back through selectedColorView and selectedFontView, turns
 * them into hex colour strings and a size name, and hands everything to UploadTextService.
 * showRestoreComplete disables the post button and then submits.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.khittv.khittv.R;
import com.rey.material.widget.CheckBox;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.services.UploadTextService;

public class UploadTextActivity extends UploadBaseActivity {
    EditText textEditor;
    TextView selectedFontView;
    private EditText notificationEdit;
    private View selectedColorView;
    private CheckBox premiumCheckBox;
    TextView postButton;

    public static Intent createIntent(Context context) {
        return new Intent(context, UploadTextActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any findViewById call, because those lookups depend on it.
        setContentView(R.layout.activity_upload_text);

        premiumCheckBox = (CheckBox) findViewById(R.id.premiumCheckBox);

        textEditor = (EditText) findViewById(R.id.editTextPost);
        textEditor.addTextChangedListener(new PostTextWatcher(this));

        setupColorPicker();
        setupFontPicker();

        postButton = (TextView) findViewById(R.id.btnPost);
        postButton.setOnClickListener(new TextSubmitListener(this));

        ImageView postHomeButton = (ImageView) findViewById(R.id.btnBack);
        postHomeButton.setOnClickListener(new TextBackListener(this));

        notificationEdit = (EditText) findViewById(R.id.notificationEditText);
        // The notification field is shown only to members. When hidden it still exists, and its
        // (normally empty) text is still passed to the service.
        if (CraveApplication.isCurrentUserMember()) {
            notificationEdit.setVisibility(View.VISIBLE);
        } else {
            notificationEdit.setVisibility(View.GONE);
        }
    }

    final void showRestoreComplete() {
        // Dimming and disabling the button stops further taps from starting another submission
        // while this one runs.
        postButton.setAlpha(.5f);
        postButton.setEnabled(false);
        submitPost();
    }

    private void submitPost() {
        int colorId = (Integer) selectedColorView.getTag();
        String fontStr;
        // The tag is the child index set in setupFontPicker: 0 is small, 1 medium, 2 large. Any
        // other index, such as a fourth child, falls back to small.
        switch ((Integer) selectedFontView.getTag()) {
            case 0:
                fontStr = "small";
                break;
            case 1:
                fontStr = "medium";
                break;
            case 2:
                fontStr = "large";
                break;
            default:
                fontStr = "small";
        }

        int color = getResources().getColor(colorId);
        // Masking drops the alpha byte and leaves six hex digits, e.g. 0xFF2196F3 becomes
        // "#2196F3". hexAlphaStr is white formatted the same way and is sent as the text colour.
        String hexStr = String.format("#%06X", 0xFFFFFF & color);
        String hexAlphaStr = String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.white));

        // For master_dark only, all eight digits are kept and the leading alpha pair is moved to
        // the end, e.g. "#80112233" becomes "#11223380". %08X on an int gives eight digits, so the
        // string is nine characters long.
        if (R.color.master_dark == colorId) {
            hexStr = String.format("#%08X", 0xFFFFFFFF & color);
            // Move the alpha byte to the end
            if (hexStr.length() == 9) {
                String hexCount = hexStr.substring(1, 3);
                hexStr = "#" + hexStr.substring(3, hexStr.length()) + hexCount;
            }
        }
        // Premium counts as off when the layout has no premium checkbox.
        boolean premium = premiumCheckBox != null && premiumCheckBox.isChecked();
        Intent intent = UploadTextService.createIntent(this, textEditor.getText().toString(), hexAlphaStr, hexStr, fontStr, notificationEdit.getText().toString(), true, premium);
        // The activity closes with RESULT_OK only when the service returns an intent; otherwise
        // the screen stays open.
        if (intent != null) {
            startService(intent);
            setResult(RESULT_OK);
            finish();
        }
    }

    private void setupColorPicker() {
        // Circle i of color_line receives colors[i], so the order here must match the layout. A
        // row with more than six children would index past this array.
        int[] colors = new int[] {
                R.color.master_dark,
                R.color.text_blue,
                R.color.text_red,
                R.color.text_purple,
                R.color.text_orange,
                R.color.text_green
        };

        ViewGroup colorLine = (ViewGroup) findViewById(R.id.color_line);
        for (int i = 0; i < colorLine.getChildCount(); i++) {
            View circleView = colorLine.getChildAt(i);
            circleView.setTag(colors[i]);
            circleView.setOnClickListener(new TextFontClickListener(this));
        }

        // Preselecting the first circle means selectedColorView is set before submitPost can read
        // it.
        selectColor(colorLine.getChildAt(0));
    }

    /**
     * Each circle is a ViewGroup whose first child is its selection mark. The old mark is hidden
     * and the new one shown. Text and hint stay white; only the editor background follows the
     * chosen colour.
     */
    void selectColor(View v) {
        if (selectedColorView != null) {
            ((ViewGroup) selectedColorView).getChildAt(0).setVisibility(View.GONE);
        }
        selectedColorView = v;
        ((ViewGroup) selectedColorView).getChildAt(0).setVisibility(View.VISIBLE);

        Integer colorId = (Integer) v.getTag();
        textEditor.setHintTextColor(getResources().getColor(R.color.white));
        textEditor.setTextColor(getResources().getColor(R.color.white));
        textEditor.setBackgroundColor(getResources().getColor(colorId));
    }

    private void setupFontPicker() {
        ViewGroup fontLine = (ViewGroup) findViewById(R.id.font_line);
        for (int i = 0; i < fontLine.getChildCount(); i++) {
            View fontView = fontLine.getChildAt(i);
            fontView.setTag(i);
            fontView.setOnClickListener(new TextFontSelectListener(this));
        }

        // The first font option is the default. Its own text size, in pixels, is copied to the
        // editor so the preview matches the option.
        selectedFontView = (TextView) fontLine.getChildAt(0);
        textEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedFontView.getTextSize());
    }


}
