/*
 * Lists states from a login response in overlay_inflate rows and hands taps to StateClickListener.
 * onBindViewHolder shows each state name returned by AppUtils.decrypt and attaches a listener
 * holding the adapter and the state. The click handler reads the adapter's listener field and
 * casts it to reach the selection sheet. StateSelectListener declares no methods, so the object
 * passed in serves only as that cast target.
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

public class StateAdapter extends RecyclerView.Adapter {
    public List<LoginResponse.DataBean.StatesBean> states;
    /**
     * Read by StateClickListener at click time, so it must be set to the sheet-holding object
     * before any row is tapped.
     */
    public StateAdapter.StateSelectListener listener;
    public Context context;

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView label;
        public ConstraintLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.overlay_lyt);
            label = itemView.findViewById(R.id.overlay_txt);
        }
    }

    /**
     * Empty; StateClickListener casts the instance to PackageItemListener, so any other type fails
     * with ClassCastException on click.
     */
    public interface StateSelectListener{

    }

    public StateAdapter(Context context,List<LoginResponse.DataBean.StatesBean> states, StateSelectListener listener) {
        this.states = states;
        this.listener = listener;
        this.context = context;
        new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // A null list throws here, so the states must be set before the adapter is attached.
        return states.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewholder = (ViewHolder) holder;
        LoginResponse.DataBean.StatesBean currency = states.get(position);
        // Logs the state as stored, before AppUtils.decrypt is applied.
        Log.i("TAG", AppHelper.newBuilder("onBindViewHolder: ").append(currency.getState()).toString());

        viewholder.label.setText(AppUtils.decrypt(currency.getState()));

        // A fresh listener per bind ties the reused row to the state now at this position.
        viewholder.container.setOnClickListener(new StateClickListener(this,currency ));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the adapter's context with attachToRoot false; RecyclerView adds the row
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.overlay_inflate,parent,false);
        return new StateAdapter.ViewHolder(view);
    }
}
