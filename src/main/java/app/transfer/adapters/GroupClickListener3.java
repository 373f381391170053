/*
 * Handles a tap on a group row by starting the group management activity with the group's name as
 * an extra.
 */
package app.transfer.adapters;

import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.model.api.response.GetGroupResponse;
import com.dalverix.vuvaalifestyle.view.GroupTransferVuvaaManageActivity;

public class GroupClickListener3 implements View.OnClickListener {
    public final GroupAdapter adapter;
    public final GetGroupResponse.DataBean.GroupsBean group;

    public GroupClickListener3(GroupAdapter groupAdapter, GetGroupResponse.DataBean.GroupsBean groupsBean) {
        adapter = groupAdapter;
        group = groupsBean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, GroupTransferVuvaaManageActivity.class);
        // The name is passed as stored, without the decryption GroupAdapter applies for display.
        intent.putExtra("group_name",group.getGroup_name());
        adapter.context.startActivity(intent);
    }
}
