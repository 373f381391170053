/*
 * Lists bank entries from a login response and reports a tap on one through BankSelectListener.
 * Each row uses the overlay_inflate layout. onBindViewHolder shows the bank name returned by
 * AppUtils.decrypt and attaches a BankClickListener holding the adapter and the bank. That
 * listener reads the adapter's listener field at click time, then passes on the bank's name and
 * code.
 */
package app.transfer.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.util2.AppHelper;

public class BankAdapter extends RecyclerView.Adapter {
    public List<LoginResponse.DataBean.BanksBean> banks;
    /**
     * Public because BankClickListener reads it from the adapter when a row is tapped, not when
     * the row is bound.
     */
    public BankAdapter.BankSelectListener listener;
    public Context context;

    /**
     * Receives the name and code as stored in the bean, not the AppUtils.decrypt text shown in the
     * row.
     */
    public interface BankSelectListener{
        void onBankSelected(String bankName,String bankCode);
    }

    public BankAdapter(Context context,List<LoginResponse.DataBean.BanksBean> banks, BankSelectListener listener) {
        this.banks = banks;
        this.listener = listener;
        this.context = context;
        new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView name;
        public ConstraintLayout container;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.overlay_lyt);
            name = itemView.findViewById(R.id.overlay_txt);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewholder = (ViewHolder) holder;
        LoginResponse.DataBean.BanksBean bank = banks.get(position);
        // Logs the name as stored, before AppUtils.decrypt is applied.
        Log.i("TAG", AppHelper.newBuilder("onBindViewHolder: ").append(bank.getBank_name()).toString());
        viewholder.name.setText(AppUtils.decrypt(bank.getBank_name()));
        // A fresh listener per bind ties the reused row to the bank now at this position.
        viewholder.container.setOnClickListener(new BankClickListener(this,bank));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.overlay_inflate,parent,false);
        return new BankAdapter.ViewHolder(view);
    }
}
