// Stand-in for an unserved library (see the class comment below and README.md, "stubs/").
package in.codeshuffle.typewriterview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the unserved TypeWriterView library (in.codeshuffle): a TextView that types a text
 * one character per delay. Only the members the app calls.
 */
public class TypeWriterView extends AppCompatTextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence printingText = "";
    private int index;
    private long delay = 100;
    private final Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            setText(printingText.subSequence(0, ++index));
            if (index < printingText.length()) {
                handler.postDelayed(characterAdder, delay);
            }
        }
    };

    public TypeWriterView(Context context) {
        super(context);
    }

    public TypeWriterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    /** The library can play a typing sound; this stand-in has none. */
    public void setWithMusic(boolean withMusic) {
    }

    public void animateText(String text) {
        printingText = text;
        index = 0;
        setText("");
        handler.removeCallbacks(characterAdder);
        if (text.length() > 0) {
            handler.postDelayed(characterAdder, delay);
        }
    }

    /** Stops typing and shows the whole text. */
    public void removeAnimation() {
        handler.removeCallbacks(characterAdder);
        setText(printingText);
    }
}
