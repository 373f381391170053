/*
 * Click handler for a saved-group row whose effect depends on the adapter's canSelect flag. When
 * the flag is true, it reports the group name with the tag "sheet" to the adapter's merchant
 * listener. Otherwise it opens BulkTransferBankBeneficiaryActivity with the name as the
 * "group_name" extra, but only if the context's package name equals a fixed string.
 */
package app.transfer.adapters;

import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.model.api.response.GetGroupResponse;
import com.dalverix.vuvaalifestyle.view.BulkTransferBankBeneficiaryActivity;

public class GroupClickListener implements View.OnClickListener {
    public final SavedGroupAdapter adapter;
    public final GetGroupResponse.DataBean.GroupsBean group;

    public GroupClickListener(SavedGroupAdapter adapter, GetGroupResponse.DataBean.GroupsBean group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // canSelect is a Boolean, so a null value throws NullPointerException when unboxed here.
        if (adapter.canSelect){
            // The stored name is passed, not the decrypted, capitalised text shown in the row.
            adapter.listener.onMerchantSelected(group.getGroup_name(),"sheet");
        }else{
            if (adapter.context.getPackageName().equals("com.dalverix.vuvaalifestyle")){
                Intent intent = new Intent(adapter.context, BulkTransferBankBeneficiaryActivity.class);
                intent.putExtra("group_name",group.getGroup_name());
                adapter.context.startActivity(intent);
            }

        }
    }
}
