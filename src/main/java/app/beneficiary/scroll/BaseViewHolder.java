/*
 * A RecyclerView view holder base whose bind step ignores the position and calls the subclass's
 * refresh.
 */
package app.beneficiary.scroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
    public void bind(int position){
        refresh();
    }

    public abstract void refresh();
}
