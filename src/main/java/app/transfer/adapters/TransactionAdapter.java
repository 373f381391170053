/*
 * Shows recent transactions in a RecyclerView, each row with a decrypted amount, date and title,
 * plus an icon chosen from the record's merchant id and service codes. onBindViewHolder first sets
 * the title from the decrypted region, then lets a merchant-id switch and a run of later checks
 * overwrite the title and icon, so the last matching check wins. Each bind also replays a
 * fade-and-slide animation on the row and attaches a TransactionClickListener that uses this
 * adapter's prefs and callback to repeat the transaction.
 */
package app.transfer.adapters;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.data.local.DataBundle;
import app.util.AppUtils;
import app.util.EventCallback;
import app.util2.AppHelper;

import com.dalverix.vuvaalifestyle.R;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter {
    /**
     * TransactionClickListener casts this to HomeDataCallback, so the object passed in must also
     * implement that interface; TransactionCallback itself declares no methods.
     */
    public TransactionCallback callback;
    public Context context;
    public List<DataBundle> items;
    /**
     * TransactionClickListener calls onClose on this with a screen name before it forwards the
     * transaction.
     */
    public EventCallback prefs;

    public interface TransactionCallback {
    }

    /**
     * Finds the row's views once, when the row is created, so each bind only sets their content.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        public TextView amountView;
        public TextView dateView;
        public ImageView iconView;
        public ConstraintLayout repeatLayout;
        public TextView titleView;

        public TransactionViewHolder(View view) {
            super(view);
            this.amountView = view.findViewById(R.id.tvServiceAmount);
            this.repeatLayout = view.findViewById(R.id.repeat_lyt);
            this.iconView = view.findViewById(R.id.ivServiceIcon);
            this.titleView = view.findViewById(R.id.tvServiceTitle);
            this.dateView = view.findViewById(R.id.tvTransactionDate);
        }
    }

    public TransactionAdapter(List<DataBundle> list, Context context, EventCallback eventCallback, TransactionCallback transactionCallback) {
        this.items = list;
        this.callback = transactionCallback;
        this.prefs = eventCallback;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        List<DataBundle> list = this.items;
        // A null or empty list yields zero rows, so the adapter may be built before any data
        // arrives.
        if (list == null || list.size() <= 0) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TransactionViewHolder(LayoutInflater.from(this.context).inflate(R.layout.transaction_model, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TransactionViewHolder transactionViewHolder = (TransactionViewHolder) viewHolder;
        DataBundle dataBundle = this.items.get(i);
        AppUtils.decrypt(dataBundle.profile.title);
        AppUtils.decrypt(dataBundle.profile.region);
        transactionViewHolder.repeatLayout.setVisibility(View.VISIBLE);
        transactionViewHolder.amountView.setText(AppUtils.decrypt(dataBundle.profile.url));
        transactionViewHolder.titleView.setText(AppUtils.decrypt(dataBundle.profile.region));
        transactionViewHolder.dateView.setText(AppUtils.decrypt(dataBundle.profile.subtitle));
        // The decrypted merchant id is matched against fixed codes: electricity codes get a plug
        // icon and a distributor title, phone and monitor icons mark the airtime and cable codes,
        // and any other id gets the placeholder icon while keeping the region title.
        String decrypt = AppUtils.decrypt(this.items.get(i).payment.merchantId);
        switch (decrypt) {
            case "ACC-VMCHE0001":
                transactionViewHolder.titleView.setText("Electricity - EKEDC");
                AppHelper.setDrawableFromResource(this.context, R.drawable.plug_ic, transactionViewHolder.iconView);
                break;
            case "ACC-VMCHE0002":
                transactionViewHolder.titleView.setText("Electricity - AEDC");
                AppHelper.setDrawableFromResource(this.context, R.drawable.plug_ic, transactionViewHolder.iconView);
                break;
            case "ACC-VMCHE0003":
                transactionViewHolder.titleView.setText("Electricity - JEDC");
                AppHelper.setDrawableFromResource(this.context, R.drawable.plug_ic, transactionViewHolder.iconView);
                break;
            case "ACC-VMCHE0004":
                AppHelper.setDrawableFromResource(this.context, R.drawable.plug_ic, transactionViewHolder.iconView);
                transactionViewHolder.titleView.setText("Electricity - EEDC");
                break;
            case "ACC-VMCHT0253":
            case "ACC-VMCHT0255":
            case "ACC-VMCHT0261":
            case "ACC-VMCHT0263":
                AppHelper.setDrawableFromResource(this.context, R.drawable.phone_ic, transactionViewHolder.iconView);
                transactionViewHolder.titleView.setText("Airtime Purchase");
                break;
            case "ACC-VMCHT0256":
            case "ACC-VMCHT0259":
            case "ACC-VMCHT0476":
                AppHelper.setDrawableFromResource(this.context, R.drawable.monitor_ic, transactionViewHolder.iconView);
                transactionViewHolder.titleView.setText("Cable TV ");
                break;
            default:
                AppHelper.setDrawableFromResource(this.context, R.drawable.placeholder, transactionViewHolder.iconView);
                break;
        }
        // Any tint left from an earlier bind of this recycled holder is cleared first; only the
        // "007" case below applies one again.
        transactionViewHolder.iconView.clearColorFilter();
        // These checks run after the switch and in order, so a later match replaces an earlier
        // title and icon: a record with title code "007" and a non-empty bank name ends up titled
        // "Bank Transfer".
        if (AppUtils.decrypt(this.items.get(i).profile.title).equals("007")) {
            AppHelper.setDrawableFromResource(this.context, R.drawable.transfer_ic, transactionViewHolder.iconView);
            transactionViewHolder.iconView.setColorFilter(ContextCompat.getColor(this.context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            transactionViewHolder.titleView.setText("Zentro Transfer");
        }
        // A non-empty decrypted bank name marks any record as a bank transfer, whatever its
        // merchant id.
        if (!AppUtils.decrypt(this.items.get(i).payment.bankName).isEmpty()) {
            AppHelper.setDrawableFromResource(this.context, R.drawable.transfer_ic, transactionViewHolder.iconView);
            transactionViewHolder.titleView.setText("Bank Transfer");
        }
        if (AppUtils.decrypt(this.items.get(i).profile.title).equals("003")) {
            AppHelper.setDrawableFromResource(this.context, R.drawable.monitor_ic, transactionViewHolder.iconView);
            transactionViewHolder.titleView.setText("Cable Tv ");
        }
        if (AppUtils.decrypt(this.items.get(i).profile.title).equals("003")) {
            AppHelper.setDrawableFromResource(this.context, R.drawable.monitor_ic, transactionViewHolder.iconView);
            transactionViewHolder.titleView.setText("Cable Tv ");
        }
        if (AppUtils.decrypt(this.items.get(i).profile.title).equals("VDEP")) {
            AppHelper.setDrawableFromResource(this.context, R.drawable.transfer_ic, transactionViewHolder.iconView);
            transactionViewHolder.titleView.setText("Wallet Topup");
        }
        // Fade the row in while sliding it down from a quarter of its height
        final ConstraintLayout constraintLayout = transactionViewHolder.repeatLayout;
        AnimatorSet animatorSet = new AnimatorSet();
        // Worked example: a row 202 px tall starts at translationY -50, because the height is
        // divided by 4 as a long and truncated; a holder not yet laid out has height 0, so it only
        // fades.
        animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(constraintLayout, "alpha", new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(constraintLayout, "translationY", new float[]{(float) (((long) (-constraintLayout.getHeight())) / 4), 0.0f})});
        // The animation lasts one second and restarts on every bind, including when scrolling
        // brings a recycled row back.
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
        // The listener holds the DataBundle bound here, so a recycled row always acts on the
        // record it now shows.
        transactionViewHolder.repeatLayout.setOnClickListener(new TransactionClickListener(this, dataBundle));
    }
}
