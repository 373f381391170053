/*
 * Handles a tap on a group row in one of two modes set by the adapter's isSaved flag: report the
 * group to the adapter's callback, or open the bulk transfer beneficiary screen for that group.
 */
package app.transfer.adapters;

import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.model.api.response.GetGroupResponse;
import com.dalverix.vuvaalifestyle.view.BulkTransferVuvaaBeneficiaryActivity;

public class GroupClickListener2 implements View.OnClickListener {
    public final SavedGroupAdapter2 adapter;
    public final GetGroupResponse.DataBean.GroupsBean group;

    public GroupClickListener2(SavedGroupAdapter2 savedGroupAdapter2, GetGroupResponse.DataBean.GroupsBean groupsBean) {
        this.adapter = savedGroupAdapter2;
        this.group = groupsBean;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // isSaved is unboxed, so it must not be null; when it is false and the package name
        // differs, the tap does nothing.
        if (this.adapter.isSaved.booleanValue()) {
            this.adapter.callback.onMerchantSelected(this.group.getGroup_name(), "sheet");
        } else if (this.adapter.context.getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            Intent intent = new Intent(this.adapter.context, BulkTransferVuvaaBeneficiaryActivity.class);
            // The group name is passed as stored, not decrypted as the row shows it.
            intent.putExtra("group_name", this.group.getGroup_name());
            this.adapter.context.startActivity(intent);
        }
    }
}
