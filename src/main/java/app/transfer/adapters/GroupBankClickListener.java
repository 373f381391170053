/*
 * Click handler for a group row in GroupListAdapter. It opens GroupTransferBankManageActivity with
 * the group's name as the "group_name" extra. The activity starts only when the adapter's context
 * reports a package name equal to a fixed string; otherwise the tap does nothing.
 */
package app.transfer.adapters;

import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.model.api.response.GetGroupResponse;
import com.dalverix.vuvaalifestyle.view.GroupTransferBankManageActivity;

public class GroupBankClickListener implements View.OnClickListener {
    public final GroupListAdapter adapter;
    public final GetGroupResponse.DataBean.GroupsBean group;

    public GroupBankClickListener(GroupListAdapter adapter, GetGroupResponse.DataBean.GroupsBean group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        if (adapter.context.getPackageName().equals("com.dalverix.vuvaalifestyle")){
            Intent intent = new Intent(adapter.context, GroupTransferBankManageActivity.class);
            // The name goes in as stored in the bean, without AppUtils.decrypt.
            intent.putExtra("group_name",group.getGroup_name());
            adapter.context.startActivity(intent);
        }
    }
}
