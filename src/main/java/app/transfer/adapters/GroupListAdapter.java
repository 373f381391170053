/*
 * Lists groups in a RecyclerView, showing each group's decrypted total and its decrypted name with
 * the first letter upper-cased. Each row's layout gets a GroupBankClickListener built from this
 * adapter and the group, so taps are handled outside this class.
 */
package app.transfer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.GetGroupResponse;

import java.util.List;

public class GroupListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<GetGroupResponse.DataBean.GroupsBean> groups;

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView countView;
        public ConstraintLayout groupLayout;
        public TextView nameView;

        public GroupViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.group_name);
            this.countView = view.findViewById(R.id.group_count);
            this.groupLayout = view.findViewById(R.id.group_lyt);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new GroupViewHolder(LayoutInflater.from(this.context).inflate(R.layout.group_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;
        GetGroupResponse.DataBean.GroupsBean groupsBean = this.groups.get(i);
        groupViewHolder.countView.setText(AppUtils.decrypt(groupsBean.getGroup_total()));
        String decrypt = AppUtils.decrypt(groupsBean.getGroup_name());
        // Example: a decrypted name "staff" shows as "Staff"; the name must have at least one
        // character, since substring(0, 1) throws on an empty string.
        groupViewHolder.nameView.setText(decrypt.substring(0, 1).toUpperCase() + decrypt.substring(1));
        // A new listener is made on every bind, so it always holds the group now at this position,
        // not one from a recycled row.
        groupViewHolder.groupLayout.setOnClickListener(new GroupBankClickListener(this, groupsBean));
    }

    /**
     * Only the context and list are kept; the flag and callback arguments are accepted but not
     * stored.
     */
    public GroupListAdapter(Context context, Boolean bool, MerchantsAdapter.OnMerchantSelectedListener groupSelectCallback, List<GetGroupResponse.DataBean.GroupsBean> list) {
        this.groups = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.groups.size();
    }
}
