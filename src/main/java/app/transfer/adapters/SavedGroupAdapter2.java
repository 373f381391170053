/*
 * Lists saved groups by name in a RecyclerView and hands each row a GroupClickListener2 that reads
 * this adapter's isSaved flag, callback and context when tapped. The adapter itself only decrypts
 * and capitalises names; what a tap does is decided by those stored fields at click time.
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

public class SavedGroupAdapter2 extends RecyclerView.Adapter {
    public MerchantsAdapter.OnMerchantSelectedListener callback;
    public Context context;
    public List<GetGroupResponse.DataBean.GroupsBean> groups;
    public Boolean isSaved;

    public class SavedGroupViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout groupLayout;
        public TextView nameView;

        public SavedGroupViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.group_name);
            this.groupLayout = view.findViewById(R.id.group_lyt);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SavedGroupViewHolder(LayoutInflater.from(this.context).inflate(R.layout.group_item_saved, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SavedGroupViewHolder savedGroupViewHolder = (SavedGroupViewHolder) viewHolder;
        GetGroupResponse.DataBean.GroupsBean groupsBean = this.groups.get(i);
        String decrypt = AppUtils.decrypt(groupsBean.getGroup_name());
        // Example: "family" is shown as "Family"; an empty decrypted name makes substring(0, 1)
        // throw, so every group needs a non-empty name.
        savedGroupViewHolder.nameView.setText(decrypt.substring(0, 1).toUpperCase() + decrypt.substring(1));
        // The listener keeps a reference to this adapter, so later changes to isSaved or callback
        // affect rows that are already bound.
        savedGroupViewHolder.groupLayout.setOnClickListener(new GroupClickListener2(this, groupsBean));
    }

    public SavedGroupAdapter2(Context context, Boolean bool, MerchantsAdapter.OnMerchantSelectedListener groupSelectCallback, List<GetGroupResponse.DataBean.GroupsBean> list) {
        this.groups = list;
        this.context = context;
        // isSaved must not be null by the time a row is tapped, because the listener unboxes it.
        this.isSaved = bool;
        this.callback = groupSelectCallback;
    }

    @Override
    public int getItemCount() {
        return this.groups.size();
    }
}
