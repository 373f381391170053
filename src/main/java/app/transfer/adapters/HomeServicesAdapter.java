package app.transfer.adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

import app.util.AppUtils;
import app.util.EventCallback;

/**
 * Home grid of services, capped at eight cards. When the list is longer, the eighth card becomes
 * the "Expand" entry.
 */
public class HomeServicesAdapter extends RecyclerView.Adapter<HomeServicesAdapter.HomeServiceViewHolder> {
    public List<LoginResponse.DataBean.Services> services;
    public EventCallback  callback;
    public Context context;

    public HomeServicesAdapter(List<LoginResponse.DataBean.Services> services, EventCallback callback, Context context) {
        this.services = services;
        this.callback = callback;
        this.context = context;
    }

    @NonNull
    @Override
    public HomeServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.service_model, parent, false);
        return new HomeServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeServiceViewHolder holder, int position) {
        // An empty list is never bound, since getItemCount already returns 0.
        if (services.size()>0){
            LoginResponse.DataBean.Services service = services.get(position);
            String type = AppUtils.decrypt(service.getDisplay_name());
            Log.d("ServiceAdapterTAG", "onBindViewHolder: sldjflskjdf");
            f.f.a.b_2.d(context).m(AppUtils.decrypt(service.getService_image())).w(holder.iconView);
            // Default title is the decrypted name. The exact, case-sensitive matches below replace
            // it with a short label.
            holder.titleView.setText(type);
            if (type.contentEquals("Pay TV Bills")){
                holder.titleView.setText("TV Bills");
            }else if(type.contentEquals("transfer money")){
                holder.titleView.setText("Transfer");
            }else if(type.contentEquals("Buy Airtime")){
                holder.titleView.setText("Airtime");
            }else if(type.contentEquals("Pay for Travel")){
                holder.titleView.setText("Travel");
            }else if(type.contentEquals("Buy Electricity")){
                holder.titleView.setText("Electricity");
            }
            // The last visible slot becomes the "Expand" entry
            if (position == 7){
                f.f.a.h_2 requestManager = f.f.a.b_2.d(context);
                Integer resourceId = R.drawable.ic_more;
                f.f.a.g_2 requestBuilder = new f.f.a.g_2<>(requestManager.o, requestManager, Drawable.class, requestManager.p);
                requestBuilder.S = resourceId;
                requestBuilder.V = true;
                // Signature from the app version and the night-mode bits of the configuration
                Context builderContext = requestBuilder.N;
                int nightMask = f.f.a.q.a.b;
                ConcurrentMap<String, f.f.a.l.k_2> versionKeys = f.f.a.q.b_2.a;
                String packageName = builderContext.getPackageName();
                // Version keys are cached per package name in a static concurrent map, so the
                // package lookup runs once per process.
                f.f.a.l.k_2 versionKey = f.f.a.q.b_2.a.get(packageName);
                if (versionKey == null) {
                    PackageInfo packageInfo;
                    try {
                        packageInfo = builderContext.getPackageManager().getPackageInfo(builderContext.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("AppVersionSignature", "Cannot resolve info for" + builderContext.getPackageName(), e);
                        packageInfo = null;
                    }
                    // If the package info cannot be read, a random UUID stands in for the version
                    // code. It stays fixed for the process because it is cached.
                    String version = packageInfo != null ? String.valueOf(packageInfo.versionCode)
                            : UUID.randomUUID().toString();
                    f.f.a.q.d_2 newKey = new f.f.a.q.d_2(version);
                    // putIfAbsent keeps one key per package even if two binds race. The loser
                    // adopts the stored key.
                    versionKey = f.f.a.q.b_2.a.putIfAbsent(packageName, newKey);
                    if (versionKey == null) {
                        versionKey = newKey;
                    }
                }
                // 0x30 keeps only the night-mode bits of uiMode, so other configuration bits do
                // not change the key.
                int uiMode = builderContext.getResources().getConfiguration().uiMode & 0x30;
                f.f.a.q.a signature = new f.f.a.q.a(uiMode, versionKey);
                // The drawable request is built from the night bits and version key, so the icon
                // is loaded again when the mode or the app version changes.
                requestBuilder.a((f.f.a.p.e_2) new f.f.a.p.e_2().l(signature)).w(holder.iconView);
                holder.titleView.setText("Expand");
            }
            // The click listener is set for every card, including "Expand", and carries the
            // service at this position.
            holder.cardView.setOnClickListener(new HomeServiceClickListener(this, service));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. Otherwise at most 8 rows are shown, for example 3 services
        // give 3 rows and 20 give 8.
        return services == null ? 0 : Math.min(services.size(), 8);
    }

    public static class HomeServiceViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public CardView cardView;

        public HomeServiceViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.ivService);
            titleView = itemView.findViewById(R.id.tvService);
            cardView = itemView.findViewById(R.id.serviceCard);

            ConstraintLayout layout = itemView.findViewById(R.id.servicesLayout);
            LinearLayout.LayoutParams layoutParams  = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

        }
    }
}
