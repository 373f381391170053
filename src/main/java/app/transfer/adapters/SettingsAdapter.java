/*
 * Lists settings rows, each built from an ItemSpec: the label fills the title, the hint fills the
 * summary and the code is used as the icon's drawable resource id. A tap goes to
 * SettingClickListener, which opens the activity that matches the item's type.
 */
package app.transfer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;

import java.util.List;

import app.beneficiary.pair.ItemSpec;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder> {
    public Context context;
    public List<ItemSpec> items;

    public SettingsAdapter(List<ItemSpec> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public SettingsAdapter.SettingsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the layout_width and layout_height set on the row's root in the layout
        // are not turned into layout params, unlike the parent-based inflate calls in the other
        // adapters.
        View view = View.inflate(context, R.layout.settings, null);
        return new SettingsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SettingsAdapter.SettingsViewHolder holder, int position) {
        ItemSpec item = items.get(position);
        holder.titleView.setText(item.label);
        holder.summaryView.setText(item.hint);
        // code must hold a drawable resource id, because setImageResource treats it as one.
        holder.iconView.setImageResource(item.code);

        holder.container.setOnClickListener(new SettingClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        // The row count is the list size; a null list throws here.
        return items.size();
    }

    public class SettingsViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView, summaryView;
        public ImageView iconView;
        public ConstraintLayout container;

        public SettingsViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each id must exist in the settings layout.
            iconView = itemView.findViewById(R.id.ic);
            container = itemView.findViewById(R.id.setting);
            titleView = itemView.findViewById(R.id.title);
            summaryView = itemView.findViewById(R.id.summary);
        }
    }
}
