/*
 * Turns key presses on a SimpleKeyboard into edits of that keyboard's current inputField. The
 * codes listed in onKey delete, toggle shift, switch layouts or send Enter, and every other code
 * is inserted as a character at the cursor. Each call reads inputField and the shift flag from the
 * keyboard afresh, so edits always go to whichever EditText the keyboard last received through
 * setCurrentInput.
 */
package aldevik.github.com.library;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;

public class KeyboardActionHandler implements KeyboardView.OnKeyboardActionListener {

    private Context context;
    private SimpleKeyboard keyboard;

    public KeyboardActionHandler(Context context, SimpleKeyboard keyboard) {
        this.context = context;
        this.keyboard = keyboard;
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // The negative codes below act as control keys, and any code not listed falls to default
        // and is typed as a character.
        switch (primaryCode) {
            case -1011: {
                EditText editText = keyboard.inputField;
                Editable editable = editText.getText();
                int start = editText.getSelectionStart();
                // Removes the one character before the cursor; at position 0 the range is (0, 0),
                // so nothing is deleted.
                editable.delete(start > 0 ? start - 1 : 0, start);
                break;
            }
            case -1010:
                keyboard.toggleShift();
                break;
            case -1002:
                keyboard.showMoreKeyboard();
                break;
            case -1001:
                keyboard.showNumKeyboard();
                break;
            case -1000:
                keyboard.showNormalKeyboard();
                break;
            // Enter is sent to the host Activity as a down/up pair, so context must be an Activity
            // or the cast throws.
            case -1012:
                ((Activity) context).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                ((Activity) context).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                break;
            default:
                // Shift only changes ASCII a–z, e.g. 97 ('a') becomes 65 ('A'); digits and symbols
                // pass through unchanged, and typing does not reset shift.
                if (keyboard.isKeyboardShifted() && isLowercase(primaryCode)) {
                    primaryCode = Character.toUpperCase(primaryCode);
                }
                EditText editText = keyboard.inputField;
                Editable editable = editText.getText();
                int editStart = editText.getSelectionStart();
                // Inserts only while the cursor index is within the text length.
                if (editStart <= editable.length()) {
                    editable.insert(editStart, Character.toString((char)primaryCode));
                }
                break;
        }
    }

    @Override
    public void onText(CharSequence text) {
        // handle String
        EditText editText = keyboard.inputField;
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        editable.insert(start, text);
    }

    /**
     * ASCII range 'a' (97) to 'z' (122).
     */
    private boolean isLowercase(int primaryCode) {
        return primaryCode >= 97 && primaryCode <= 122;
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
