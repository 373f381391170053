/*
 * Lists bundle packages from a data-service response as i_drop cards labelled with a price and a
 * name. onBindViewHolder runs the price through AppUtils.decrypt and then AppUtils.formatNaira,
 * and runs the name through AppUtils.decrypt. It joins the two with one space, and each card gets
 * a PackageClickListener holding the adapter and the package. The listener field is typed as the
 * empty PackageSelectListener. PackageClickListener casts it to PackageSelectionHandler, so the
 * object passed in must be of that type.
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

public class PackageAdapter extends RecyclerView.Adapter {
    public List<DataServiceResponse.DataBean.BundlePackagesBean.CategoryPackagesBean> packages;
    public Context context;
    /**
     * Read by PackageClickListener at click time, so replacing it affects taps on rows that are
     * already bound.
     */
    public PackageSelectListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.i_drop,parent,false);
        return new ViewHolder(view);
    }

    public PackageAdapter(PackageSelectListener listener, Context context, List<DataServiceResponse.DataBean.BundlePackagesBean.CategoryPackagesBean> packages) {
        this.packages = packages;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before packages arrive and be
        // filled later through the public field.
        return packages == null ? 0 : packages.size();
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
        DataServiceResponse.DataBean.BundlePackagesBean.CategoryPackagesBean bundle = packages.get(position);

        // A fresh listener per bind keeps a reused card tied to the package now at this position.
        viewholder.card.setOnClickListener(new PackageClickListener(this,bundle));
        final String decrypt = AppUtils.formatNaira(AppUtils.decrypt(bundle.getPackage_price()));
        String name = AppUtils.decrypt(bundle.getPackage_name());

        // The label is always the formatted price, one space, then the name.
        String label = decrypt + " " + name;
        viewholder.label.setText(label);
    }


    /**
     * Declares no methods; any instance that is not a PackageSelectionHandler fails with
     * ClassCastException when a card is tapped.
     */
    public interface PackageSelectListener{

    }

}
