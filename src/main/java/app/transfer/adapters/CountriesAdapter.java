/*
 * Lists CodeLabelPair countries in a RecyclerView, showing only each label. Every row gets a
 * CountryItemClickListener that carries this adapter and the row's pair. That listener reads the
 * adapter's listener field, so the field is the path back to whichever sheet opened the list.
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

import java.util.ArrayList;
import java.util.List;

import app.flight.search.CodeLabelPair;

public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.CountryViewHolder>{
    public Context context;
    public List<CodeLabelPair> countries;
    public OnCountrySelectedListener listener;

    public CountriesAdapter(Context context, List<CodeLabelPair> countries, OnCountrySelectedListener listener) {
        // The list is stored as given, not copied, so later changes to it appear only after a
        // notify call.
        this.countries = countries;
        this.listener = listener;
        this.context = context;
        new ArrayList<>();
    }

    @NonNull
    @Override
    public CountriesAdapter.CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // overlay_inflate must contain overlay_lyt and overlay_txt, which the view holder looks
        // up.
        View view = LayoutInflater.from(context).inflate(R.layout.overlay_inflate, parent, false);

        return new CountriesAdapter.CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CountriesAdapter.CountryViewHolder holder, int position) {
        CodeLabelPair country = countries.get(position);
        Log.d("TAG", "onBindViewHolder: "+country.label);
        // Only the label is shown; the code travels with the pair to the click listener.
        holder.nameView.setText(country.label);

        // Handle country selection
        holder.container.setOnClickListener(new CountryItemClickListener(this, country));
    }

    @Override
    public int getItemCount() {
        // The row count is the list size; a null list throws here.
        return countries.size();
    }


    public class CountryViewHolder extends RecyclerView.ViewHolder{
        public TextView nameView;
        public ConstraintLayout container;

        public CountryViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.overlay_lyt);
            nameView = itemView.findViewById(R.id.overlay_txt);
        }
    }
    /**
     * Declares no methods; CountryItemClickListener casts the stored listener to
     * DriverInfoSheet.CountryCallback to reach the sheet.
     */
    public interface OnCountrySelectedListener {
    }
}
