/*
 * Provides a custom on-screen keyboard view that switches among three lazily built layouts, draws
 * a label over its space key, and types into whichever EditText last gained focus. attachInput
 * makes focus on an EditText call setCurrentInput, which stores it in the shared inputField and
 * shows the view. KeyboardActionHandler, created in setup, reads that field and calls back into
 * the layout and shift methods.
 */
package aldevik.github.com.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import java.util.List;

/**
 * 键盘视图
 */
public class SimpleKeyboard extends KeyboardView {

    /**
     * Each layout is built on first request and then reused, so its shift state persists when
     * switching away and back.
     */
    private Keyboard normalKeyboard;
    private Keyboard numKeyboard;
    private Keyboard moreKeyboard;

    public EditText inputField;

    private Paint keyPaint;
    private Drawable topBackground;

    public SimpleKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public SimpleKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    private void setup(Context context) {
        // Setting the normal layout first gives getKeyboard() a value before onDraw or the shift
        // methods use it.
        showNormalKeyboard();
        setPreviewEnabled(false);
        setOnKeyboardActionListener(new KeyboardActionHandler(context, this));
        initPaints(context);
    }

    private void initPaints(Context context) {
        keyPaint = new Paint();
        keyPaint.setAntiAlias(true);
        keyPaint.setTextAlign(Paint.Align.CENTER);
        keyPaint.setTextSize(dpToPx(context, 18));
        keyPaint.setColor(ContextCompat.getColor(context, R.color.key_text_color));

        topBackground = new ColorDrawable(ContextCompat.getColor(context, R.color.top_bg_color));
    }

    /**
     * 将当前键盘绑定数据输入
     */
    public void attachInput(EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setCurrentInput(v);
                }
            }
        });

        editText.setFocusable(true);

        // From API 21 the field can take focus without opening the system soft keyboard; older
        // versions fall back to a raw text input type and selectable text.
        if (Build.VERSION.SDK_INT >= 21) {
            editText.setShowSoftInputOnFocus(false);
        } else {
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            editText.setTextIsSelectable(true);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draw the keyboard
        super.onDraw(canvas);

        // Draw the space key's icon and label
        List<Keyboard.Key> keys = getKeyboard().getKeys();
        // Assumes the space key is the fourth key from the end of the active layout's key list;
        // with fewer keys this throws, and with another order it labels the wrong key.
        Keyboard.Key spaceKey = keys.get(keys.size() - 4);

        // Paint's default stroke width of 0 draws a hairline across the top edge in the key text
        // colour.
        canvas.drawLine(0, 0, getWidth(), 0, keyPaint);

        if (spaceKey.icon != null) {
            // The icon is fitted into the middle half of the key's height, from a quarter down to
            // three quarters.
            spaceKey.icon.setBounds(spaceKey.x, spaceKey.y + spaceKey.height / 4, spaceKey.x + spaceKey.width, spaceKey.y + spaceKey.height * 3 / 4);
            spaceKey.icon.draw(canvas);
        }
        // Replaces the 18dp size set in initPaints, and the smaller size stays on keyPaint for
        // every later draw.
        keyPaint.setTextSize(dpToPx(getContext(), 15));
        // Align.CENTER centres the text horizontally, and the baseline sits half of (text size
        // minus descent) below the key's midpoint to roughly centre it vertically.
        canvas.drawText("空格", spaceKey.x + spaceKey.width / 2, spaceKey.y + spaceKey.height / 2
                + (keyPaint.getTextSize() - keyPaint.descent()) / 2, keyPaint);
    }

    public void toggleShift() {
        // Flips shift on the current layout only, since each Keyboard keeps its own shift flag.
        setShifted(!isKeyboardShifted());
    }

    public boolean isKeyboardShifted() {
        return getKeyboard().isShifted();
    }

    public void showNormalKeyboard() {
        if (normalKeyboard == null) {
            normalKeyboard = new Keyboard(getContext(), R.xml.keyboard_normal);
        }
        setKeyboard(normalKeyboard);
    }

    public void showNumKeyboard() {
        if (numKeyboard == null) {
            numKeyboard = new Keyboard(getContext(), R.xml.keyboard_num);
        }
        setKeyboard(numKeyboard);
    }

    public void showMoreKeyboard() {
        if (moreKeyboard == null) {
            moreKeyboard = new Keyboard(getContext(), R.xml.keyboard_more);
        }
        setKeyboard(moreKeyboard);
    }

    /**
     * 设置当前输入对象
     */
    public void setCurrentInput(View view) {
        // The cast throws if the view is not an EditText.
        inputField = (EditText) view;

        if (getVisibility() != View.VISIBLE) {
            this.setVisibility(View.VISIBLE);
        }
    }

    private int dpToPx(Context context, float dp) {
        // scaledDensity makes the size follow the user's font scale, and adding 0.5 rounds to the
        // nearest pixel, e.g. 15dp at 1.5 gives 22.5 + 0.5 = 23px.
        return (int) (dp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
