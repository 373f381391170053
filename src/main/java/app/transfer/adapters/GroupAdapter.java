/*
 * Shows groups as rows with their decrypted total and a name whose first letter is upper-cased;
 * tapping a row hands that group to GroupClickListener3.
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

import app.util.AppUtils;

import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter {
    public List<GetGroupResponse.DataBean.GroupsBean> groups;

    public GroupAdapter(Context context, Boolean deleteAll, MerchantsAdapter.OnMerchantSelectedListener groupSelectListener2, List<GetGroupResponse.DataBean.GroupsBean> groups) {
        this.groups = groups;
        this.context = context;
    }

    /**
     * Used to inflate rows and, through GroupClickListener3, to start the next screen.
     */
    public Context context;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.group_item,parent,false);
        return new GroupViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final GroupViewHolder p = (GroupViewHolder) holder;
        GetGroupResponse.DataBean.GroupsBean group = this.groups.get(position);

        // The stored total is decrypted before display.
        p.groupCount.setText(AppUtils.decrypt(group.getGroup_total()));

        String groupName = AppUtils.decrypt(group.getGroup_name());

        // Upper-cases only the first character and keeps the rest as is. Example: "family" becomes
        // "Family", and "aB" becomes "AB".
        String newGroupName = groupName.substring(0, 1).toUpperCase() + groupName.substring(1);

        p.groupName.setText(newGroupName);
        // The listener receives the group bean itself, so a tap acts on the group bound at that
        // time.
        p.groupLayout.setOnClickListener(new GroupClickListener3(this, group));
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the list passed to the constructor; that list is held, not
        // copied, so changes to it show after a notify.
        return this.groups.size();
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout groupLayout;
        public TextView groupName;
        public TextView groupCount;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            groupName = itemView.findViewById(R.id.group_name);
            groupCount = itemView.findViewById(R.id.group_count);
            groupLayout = itemView.findViewById(R.id.group_lyt);
        }
    }
}
