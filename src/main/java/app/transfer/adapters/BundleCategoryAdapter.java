/*
 * Lists bundle categories from a data-service response using the i_drop card layout.
 * onBindViewHolder shows each category name returned by AppUtils.decrypt. It attaches a
 * BundleCategoryClickListener holding the adapter and the category, so the handler can reach the
 * adapter's listener and context at click time. SelectionListener declares no methods, so it only
 * marks the type of the object handed to the constructor.
 */
package app.transfer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.DataServiceResponse;

import java.util.List;

import app.util.AppUtils;

public class BundleCategoryAdapter extends RecyclerView.Adapter {
    public List<DataServiceResponse.DataBean.BundleCategoriesBean> bundleCategories;
    public Context context;
    public SelectionListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the adapter's context with attachToRoot false; RecyclerView adds the card
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.i_drop,parent,false);
        return new ViewHolder(view);
    }

    public BundleCategoryAdapter(SelectionListener listener, Context context, List<DataServiceResponse.DataBean.BundleCategoriesBean> bundleCategories) {
        this.bundleCategories = bundleCategories;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list throws here, whereas PackageAdapter reports zero rows for null.
        return bundleCategories.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView label;
        public CardView card;

        public ViewHolder(View v){
            super(v);
            label =v.findViewById(R.id.select_label);
            card = v.findViewById(R.id.card_drop);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewholder = (ViewHolder) holder;
        DataServiceResponse.DataBean.BundleCategoriesBean category = bundleCategories.get(position);

        // The click listener is recreated on each bind, so a reused card never reports the
        // category it showed before.
        viewholder.card.setOnClickListener(new BundleCategoryClickListener(this,category));

        viewholder.label.setText(AppUtils.decrypt(category.getCategory_name()));
    }


    /**
     * Declares no methods, so code handling the click must work with whatever concrete object was
     * passed in.
     */
    public interface SelectionListener{

    }

}
