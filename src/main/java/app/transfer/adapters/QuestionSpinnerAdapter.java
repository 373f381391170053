/*
 * Adapts security question beans for a Spinner, drawing both the closed spinner and its drop-down
 * rows with one custom layout. getView and getDropDownView both delegate to getSpinnerView, which
 * reuses the recycled view when one is passed in.
 */
package app.transfer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;

import java.util.List;

import app.util.AppUtils;

public class QuestionSpinnerAdapter extends ArrayAdapter<LoginResponse.DataBean.QuestionsBean> {

    public QuestionSpinnerAdapter(Context context, List<LoginResponse.DataBean.QuestionsBean> beneficiariesBeans) {
        // Resource id 0 is passed because getSpinnerView inflates its own layout, so the base
        // class's default views are not used.
        super(context, 0, beneficiariesBeans);

    }



    public  View getSpinnerView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.customspinner, parent, false);
        }
        TextView name = convertView.findViewById(R.id.spinnerBankName);
        LoginResponse.DataBean.QuestionsBean currentItem = getItem(position);
        ImageView img = convertView.findViewById(R.id.spinner_img);
        if (currentItem != null) {
            img.setVisibility(View.GONE);
            // Position 0 always shows the placeholder SELECT ONE, whatever its question is; other
            // positions show the decrypted question text. The image is hidden for every non-null
            // item.
            name.setText(position==0 ? "SELECT ONE" : AppUtils.decrypt(currentItem.getQuestion()));
        }

        return convertView;
    }

   @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getSpinnerView(position, convertView, parent);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // It is used to set our custom view.
        return getSpinnerView(position, convertView, parent);

    }
}
