// Stand-in for an unserved library (see the class comment below and README.md, "stubs/").
package com.github.islamkhsh;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for CardSlider's adapter (com.github.islamkhsh, not served): a RecyclerView adapter
 * whose cards are bound through bindVH.
 */
public abstract class CardSliderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract void bindVH(VH holder, int position);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindVH(holder, position);
    }
}
