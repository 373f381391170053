package app.dialog2;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Fills the state sheet with the states stored at log-in and hands the list to its recycler.
 */
public class StateListConsumer implements Consumer<List<LoginResponse.DataBean.StatesBean>> {
    public final StateSelectionSheet sheet;

    public StateListConsumer(StateSelectionSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void accept(List<LoginResponse.DataBean.StatesBean> states) {
        sheet.states.clear();
        sheet.states.addAll(states);
        sheet.filteredStates.clear();
        sheet.filteredStates.addAll(states);
        sheet.packageRecycler.setLayoutManager(new LinearLayoutManager(sheet.getContext()));
        sheet.packageRecycler.setAdapter(sheet.adapter);
    }
}
