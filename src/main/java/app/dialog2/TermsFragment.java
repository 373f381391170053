/*
 * Shows the HTML text from AppUtils.getTerms in the terms TextView of fragment_terms. The text is
 * converted to styled text in onViewCreated.
 */
package app.dialog2;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalverix.vuvaalifestyle.R;

import app.util.AppUtils;
import androidx.fragment.app.Fragment;

public class TermsFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_terms, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Spanned spanned;
        TextView termsView = (TextView) view.findViewById(R.id.terms);
        // API 24 added the flags overload, and 63 is Html.FROM_HTML_MODE_COMPACT. Older versions
        // use the single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            spanned = Html.fromHtml(AppUtils.getTerms(getActivity()), 63);
        } else {
            spanned = Html.fromHtml(AppUtils.getTerms(getActivity()));
        }
        termsView.setText(spanned);
    }
}
