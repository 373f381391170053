/*
 * Lists saved transfer groups in group_item_saved rows and hands taps to GroupClickListener.
 * onBindViewHolder takes each group name returned by AppUtils.decrypt, upper-cases its first
 * character, and attaches a listener holding the adapter and the group. canSelect and the merchant
 * listener are kept as public fields. GroupClickListener reads them at click time to choose
 * between reporting the group and opening another screen.
 */
package app.transfer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.GetGroupResponse;

import java.util.List;

import app.util.AppUtils;

public class SavedGroupAdapter extends RecyclerView.Adapter {
    public List<GetGroupResponse.DataBean.GroupsBean> groups;
    public Context context;
    /**
     * Read on every click rather than at bind, so changing it takes effect on the next tap without
     * rebinding.
     */
    public Boolean canSelect;

    /**
     * Typed with MerchantsAdapter's listener interface, so a selected group is reported through
     * onMerchantSelected.
     */
    public MerchantsAdapter.OnMerchantSelectedListener listener;

    public SavedGroupAdapter(Context context,Boolean canSelect,MerchantsAdapter.OnMerchantSelectedListener listener, List<GetGroupResponse.DataBean.GroupsBean> groups) {
        this.groups = groups;
        this.context = context;
        this.canSelect = canSelect;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ConstraintLayout container;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.group_name);
            container = itemView.findViewById(R.id.group_lyt);
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewholder = (ViewHolder) holder;
        // The group bean stays with the listener, so the click path works with the stored name,
        // not the displayed text.
        GetGroupResponse.DataBean.GroupsBean bank = groups.get(position);
        String name = AppUtils.decrypt(bank.getGroup_name());
        // Upper-cases only the first character: "family" becomes "Family". An empty name makes
        // substring(0,1) throw StringIndexOutOfBoundsException.
        name = name.substring(0,1).toUpperCase() + name.substring(1);
        viewholder.name.setText(name);
        viewholder.container.setOnClickListener(new GroupClickListener(this,bank));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.group_item_saved,parent,false);
        return new ViewHolder(view);
    }


}
