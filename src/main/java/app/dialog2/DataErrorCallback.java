/*
 * Turns any error from a data request into a fixed notice shown through the fragment's messenger;
 * the Throwable itself is neither logged nor inspected.
 */
package app.dialog2;

import com.dalverix.vuvaalifestyle.view.fragment.DataFragment;
import io.reactivex.functions.Consumer;

public class DataErrorCallback implements Consumer<Throwable> {
    public final DataFragment fragment;

    public DataErrorCallback(DataFragment dataFragment){
        this.fragment = dataFragment;
    }

    @Override
    public void accept(Throwable throwable) {
        fragment.messenger.onOpen("Something went wrong ");
    }
}
