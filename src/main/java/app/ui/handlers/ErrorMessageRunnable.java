/*
 * Resets an error message area on the group-creation screen: the text becomes a single space, the
 * surrounding layout is hidden, and the text view's background is set to the red color resource.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.CreateVuvaaGroupActivity;

public class ErrorMessageRunnable implements Runnable {
    public final CreateVuvaaGroupActivity activity;
    public final ConstraintLayout layout;
    public final TextView view;

    public ErrorMessageRunnable(CreateVuvaaGroupActivity createVuvaaGroupActivity, TextView textView, ConstraintLayout constraintLayout) {
        this.activity = createVuvaaGroupActivity;
        this.view = textView;
        this.layout = constraintLayout;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.view.setText(" ");
        // GONE takes the layout out of measurement as well as view, so it leaves no empty gap.
        this.layout.setVisibility(View.GONE);
        this.view.setBackgroundColor(this.activity.getResources().getColor(R.color.red));
    }
}
