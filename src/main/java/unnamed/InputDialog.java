/*
 * Builds its layout in code: one horizontal row with a stretching text field and a send button,
 * shown in a full-width window pinned to the bottom with the keyboard asked for. A send tap trims
 * the text and ignores it if empty. Otherwise it clears the field, closes the dialog and then
 * hands the text to the callback.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The comment input at the bottom of the screen: a text field and a send button; sending passes the
 * text to the callback and clears the field.
 */
public class InputDialog extends Dialog {
    private final Callback callback;
    private final EditText input;

    /**
     * Private; create is the only way to make one.
     */
    private InputDialog(Activity activity, Callback callback, String hint) {
        super(activity);
        this.callback = callback;
        // This has to run before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(activity);
        input.setHint(hint);
        Button send = new Button(activity);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // Input made only of whitespace is ignored, and the dialog stays open.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // The field is cleared and the dialog closed before the callback runs, so a callback
            // that shows this dialog again finds it empty.
            input.setText("");
            dismiss();
            if (this.callback != null) {
                this.callback.onSend(text);
            }
        });
        // Width 0 with weight 1 lets the field take all the width the button leaves.
        layout.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        layout.addView(send);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Asks for the soft keyboard to be shown when the dialog's window gains focus.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public static InputDialog create(Activity activity, Callback callback, String hint) {
        return new InputDialog(activity, callback, hint);
    }

    public interface Callback {
        void onSend(String message);
    }
}
