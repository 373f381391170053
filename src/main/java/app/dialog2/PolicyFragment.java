/*
 * Parses the text from AppUtils.getPolicy as HTML and shows it in the policy TextView of its
 * layout; the two branches differ only in how the HTML is parsed.
 */
package app.dialog2;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.AppUtils;

import androidx.fragment.app.Fragment;

import com.dalverix.vuvaalifestyle.R;

public class PolicyFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_policy, container, false);
    }


    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        TextView view = v.findViewById(R.id.policy);

        // The flags overload exists from Android N; these flags separate headings, paragraphs,
        // lists, divs, list items and blockquotes with a single line break instead of the legacy
        // blank line.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.setText(Html.fromHtml(AppUtils.getPolicy(getActivity()),
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE));
        } else {
            // Older versions only have the one-argument fromHtml, which separates those blocks
            // with blank lines.
            view.setText(Html.fromHtml(AppUtils.getPolicy(getActivity())));
        }


    }

}
